// Replacement for the what3words engine SDK's com.what3words.javasdk.Suggestion (SDK not served here).
package com.what3words.javasdk;

/** One autosuggest answer: a three-word address, the place near it and its country. */
public final class Suggestion {
    public final String threeWordAddress;

    public final Optional<String> nearestPlace;

    public final String countryCode;

    public Suggestion(String threeWordAddress, Optional<String> nearestPlace, String countryCode) {
        this.threeWordAddress = threeWordAddress;
        this.nearestPlace = nearestPlace;
        this.countryCode = countryCode;
    }
}

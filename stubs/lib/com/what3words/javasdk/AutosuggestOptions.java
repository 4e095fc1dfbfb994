// Replacement for the what3words engine SDK's com.what3words.javasdk.AutosuggestOptions (SDK not served here).
package com.what3words.javasdk;

/** One option of an autosuggest call: how many results, a focus position, or a country. */
public final class AutosuggestOptions {
    enum Type {
        N_RESULTS, FOCUS, CLIP_TO_COUNTRY
    }

    final Type type;

    final int nResults;

    final Coordinates focus;

    final String countryCode;

    private AutosuggestOptions(Type type, int nResults, Coordinates focus, String countryCode) {
        this.type = type;
        this.nResults = nResults;
        this.focus = focus;
        this.countryCode = countryCode;
    }

    /** Returns at most n suggestions (3 without this option). */
    public static AutosuggestOptions nResults(int n) {
        return new AutosuggestOptions(Type.N_RESULTS, n, null, null);
    }

    /** Ranks the suggestions nearest to focus first. */
    public static AutosuggestOptions focus(Coordinates focus) {
        return new AutosuggestOptions(Type.FOCUS, 0, focus, null);
    }

    /** Keeps only suggestions in the country with this ISO 3166-1 alpha-2 code. */
    public static AutosuggestOptions clipToCountry(String countryCode) {
        return new AutosuggestOptions(Type.CLIP_TO_COUNTRY, 0, null, countryCode);
    }
}

// Replacement for the what3words engine SDK's com.what3words.javasdk.IEngine (SDK not served here).
package com.what3words.javasdk;

import java.util.List;

/** Converts between positions and three-word addresses, and suggests addresses for input. */
public interface IEngine {
    Optional<Coordinates> convertToCoordinates(String threeWordAddress);

    Optional<String> convertTo3WA(Coordinates coordinates, String language);

    Optional<String> nearestPlace(Coordinates coordinates, String language);

    String countryCode(Coordinates coordinates);

    List<Suggestion> autosuggest(String input, AutosuggestOptions... options);

    List<GridLine> gridSection(BoundingBox boundingBox);

    void destroy();
}

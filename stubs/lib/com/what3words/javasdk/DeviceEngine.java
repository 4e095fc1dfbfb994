// Stand-in for the what3words device engine (SDK and its word lists not served here): a reversible grid-to-words code over a small word-part list.
package com.what3words.javasdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Splits the earth into cells of 0.00003 degrees (about 3 m) and gives each cell one address of
 * three words. A word is three parts from a list of 64, so one word carries 18 bits and an
 * address 54; the cell number is mixed (times an odd constant, plus a constant, mod 2^54) so
 * neighbouring cells get unrelated addresses, and unmixed on the way back. A string that decodes
 * to no cell is not an address. Nearest place and country come from a small table of cities.
 */
final class DeviceEngine implements IEngine {
    private static final String LANGUAGE = "en";

    /**
     * Cells here are fixed in degrees, so toward the poles they become narrow slivers in
     * longitude; the what3words grid uses cells of about 3 m by 3 m everywhere.
     */
    private static final double CELL_DEGREES = 0.00003;
    private static final long LAT_CELLS = 6_000_000L;   // 180 / CELL_DEGREES
    private static final long LNG_CELLS = 12_000_000L;  // 360 / CELL_DEGREES
    private static final long CELL_COUNT = LAT_CELLS * LNG_CELLS;

    private static final int BITS_PER_WORD = 18;
    private static final long WORD_MASK = (1L << BITS_PER_WORD) - 1;
    private static final long CODE_MASK = (1L << (3 * BITS_PER_WORD)) - 1;
    private static final long MIX_MULTIPLIER = 0x2545F4914F6CDD1DL & CODE_MASK | 1L;
    private static final long MIX_ADDEND = 0x1B873593L;
    private static final long MIX_INVERSE = inverse(MIX_MULTIPLIER);

    /**
     * Words here are strings of consonant-vowel syllables, not dictionary words, and only "en" is
     * accepted by the conversions; the real engine uses word lists for many languages.
     */
    private static final String[] WORD_PARTS = new String[64];
    private static final Map<String, Integer> PART_VALUES = new HashMap<>();

    static {
        String consonants = "bdfgklmnprstvz";
        String vowels = "aeiou";
        int n = 0;
        for (int c = 0; c < consonants.length() && n < WORD_PARTS.length; c++) {
            for (int v = 0; v < vowels.length() && n < WORD_PARTS.length; v++) {
                String part = "" + consonants.charAt(c) + vowels.charAt(v);
                WORD_PARTS[n] = part;
                PART_VALUES.put(part, n);
                n++;
            }
        }
    }

    /** name, country code, latitude, longitude */
    private static final Object[][] PLACES = {
            {"London", "GB", 51.5074, -0.1278},
            {"Manchester", "GB", 53.4808, -2.2426},
            {"Paris", "FR", 48.8566, 2.3522},
            {"Berlin", "DE", 52.5200, 13.4050},
            {"Munich", "DE", 48.1351, 11.5820},
            {"New Delhi", "IN", 28.6139, 77.2090},
            {"Mumbai", "IN", 19.0760, 72.8777},
            {"Pune", "IN", 18.5204, 73.8567},
            {"Bengaluru", "IN", 12.9716, 77.5946},
            {"Chennai", "IN", 13.0827, 80.2707},
            {"New York", "US", 40.7128, -74.0060},
            {"San Francisco", "US", 37.7749, -122.4194},
            {"Tokyo", "JP", 35.6762, 139.6503},
            {"Sydney", "AU", -33.8688, 151.2093},
    };

    /**
     * Nearest place and country come only from the fourteen cities in PLACES: the country is that
     * of the nearest listed city within 1000 km, so a point across a border can get its
     * neighbour's code, and most of the earth gets no nearest place and "ZZ", unlike the real
     * engine.
     */
    private static final double NEAREST_PLACE_KM = 50.0;
    private static final double COUNTRY_KM = 1000.0;
    private static final String NO_COUNTRY = "ZZ";
    private static final int DEFAULT_RESULTS = 3;
    private static final int MAX_GRID_LINES = 2000;

    private boolean mDestroyed = false;

    @Override
    public Optional<String> convertTo3WA(Coordinates coordinates, String language) {
        checkAlive();
        if (!LANGUAGE.equalsIgnoreCase(language) || !isValid(coordinates)) {
            return Optional.empty();
        }
        long latIndex = Math.min((long) Math.floor((coordinates.lat + 90.0) / CELL_DEGREES), LAT_CELLS - 1);
        long lngIndex = Math.floorMod((long) Math.floor((coordinates.lng + 180.0) / CELL_DEGREES), LNG_CELLS);
        long code = ((latIndex * LNG_CELLS + lngIndex) * MIX_MULTIPLIER + MIX_ADDEND) & CODE_MASK;
        return Optional.of(word(code >>> (2 * BITS_PER_WORD)) + "."
                + word((code >>> BITS_PER_WORD) & WORD_MASK) + "." + word(code & WORD_MASK));
    }

    @Override
    public Optional<Coordinates> convertToCoordinates(String threeWordAddress) {
        checkAlive();
        String[] words = normalize(threeWordAddress).split("\\.", -1);
        if (words.length != 3) {
            return Optional.empty();
        }
        long code = 0;
        for (String word : words) {
            long value = wordValue(word);
            if (value < 0) {
                return Optional.empty();
            }
            code = (code << BITS_PER_WORD) | value;
        }
        return cellCentre(code);
    }

    @Override
    public Optional<String> nearestPlace(Coordinates coordinates, String language) {
        checkAlive();
        if (!LANGUAGE.equalsIgnoreCase(language) || !isValid(coordinates)) {
            return Optional.empty();
        }
        Object[] place = nearest(coordinates, NEAREST_PLACE_KM);
        return place == null ? Optional.<String>empty() : Optional.of((String) place[0]);
    }

    @Override
    public String countryCode(Coordinates coordinates) {
        checkAlive();
        Object[] place = isValid(coordinates) ? nearest(coordinates, COUNTRY_KM) : null;
        return place == null ? NO_COUNTRY : (String) place[1];
    }

    /**
     * Completes "word.word.partial": every address whose first two words are the given ones and
     * whose third starts with the partial word, kept to the clip country, nearest the focus
     * first, at most nResults of them.
     */
    @Override
    public List<Suggestion> autosuggest(String input, AutosuggestOptions... options) {
        checkAlive();
        int nResults = DEFAULT_RESULTS;
        Coordinates focus = null;
        String clipCountry = null;
        for (AutosuggestOptions option : options) {
            switch (option.type) {
                case N_RESULTS:
                    nResults = option.nResults;
                    break;
                case FOCUS:
                    focus = option.focus;
                    break;
                case CLIP_TO_COUNTRY:
                    clipCountry = option.countryCode;
                    break;
            }
        }
        List<Suggestion> suggestions = new ArrayList<>();
        String[] words = normalize(input).split("\\.", -1);
        if (words.length != 3 || nResults <= 0) {
            return suggestions;
        }
        // The first two words must be exact known words and the third must begin with the typed
        // text; the real autosuggest also offers addresses for misspelt words.
        long first = wordValue(words[0]);
        long second = wordValue(words[1]);
        String partial = words[2];
        if (first < 0 || second < 0 || partial.length() > 6) {
            return suggestions;
        }
        final List<Coordinates> positions = new ArrayList<>();
        List<String> addresses = new ArrayList<>();
        long prefix = (first << (2 * BITS_PER_WORD)) | (second << BITS_PER_WORD);
        for (int third = 0; third <= WORD_MASK; third++) {
            String thirdWord = word(third);
            if (!thirdWord.startsWith(partial)) {
                continue;
            }
            Optional<Coordinates> position = cellCentre(prefix | third);
            if (!position.isPresent()) {
                continue;
            }
            if (clipCountry != null && !clipCountry.equalsIgnoreCase(countryCode(position.get()))) {
                continue;
            }
            positions.add(position.get());
            addresses.add(words[0] + "." + words[1] + "." + thirdWord);
            if (focus == null && addresses.size() == nResults) {
                break;
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            order.add(i);
        }
        if (focus != null) {
            final Coordinates centre = focus;
            Collections.sort(order, Comparator.comparingDouble(i -> distanceKm(centre, positions.get(i))));
        }
        for (int i = 0; i < order.size() && suggestions.size() < nResults; i++) {
            Coordinates position = positions.get(order.get(i));
            suggestions.add(new Suggestion(addresses.get(order.get(i)),
                    nearestPlace(position, LANGUAGE), countryCode(position)));
        }
        return suggestions;
    }

    /** The cell borders inside the box: lines of constant longitude, then of constant latitude. */
    @Override
    public List<GridLine> gridSection(BoundingBox boundingBox) {
        checkAlive();
        Coordinates sw = boundingBox.southWest;
        Coordinates ne = boundingBox.northEast;
        long firstLng = (long) Math.ceil((sw.lng + 180.0) / CELL_DEGREES);
        long lastLng = (long) Math.floor((ne.lng + 180.0) / CELL_DEGREES);
        long firstLat = (long) Math.ceil((sw.lat + 90.0) / CELL_DEGREES);
        long lastLat = (long) Math.floor((ne.lat + 90.0) / CELL_DEGREES);
        // The limit here is 2000 lines per axis, about 0.06 degrees of box; the public what3words
        // API instead rejects boxes whose diagonal is over 4 km.
        if (lastLng - firstLng + 1 > MAX_GRID_LINES || lastLat - firstLat + 1 > MAX_GRID_LINES) {
            throw new IllegalArgumentException("bounding box too large for a grid section");
        }
        List<GridLine> lines = new ArrayList<>();
        for (long i = firstLng; i <= lastLng; i++) {
            double lng = i * CELL_DEGREES - 180.0;
            lines.add(new GridLine(new Coordinates(sw.lat, lng), new Coordinates(ne.lat, lng)));
        }
        for (long i = firstLat; i <= lastLat; i++) {
            double lat = i * CELL_DEGREES - 90.0;
            lines.add(new GridLine(new Coordinates(lat, sw.lng), new Coordinates(lat, ne.lng)));
        }
        return lines;
    }

    @Override
    public void destroy() {
        mDestroyed = true;
    }

    private void checkAlive() {
        if (mDestroyed) {
            throw new IllegalStateException("engine destroyed");
        }
    }

    private static Optional<Coordinates> cellCentre(long code) {
        long cell = ((code - MIX_ADDEND) * MIX_INVERSE) & CODE_MASK;
        if (cell >= CELL_COUNT) {
            return Optional.empty();
        }
        long latIndex = cell / LNG_CELLS;
        long lngIndex = cell % LNG_CELLS;
        return Optional.of(new Coordinates(-90.0 + (latIndex + 0.5) * CELL_DEGREES,
                -180.0 + (lngIndex + 0.5) * CELL_DEGREES));
    }

    private static String word(long value) {
        return WORD_PARTS[(int) (value >>> 12) & 63] + WORD_PARTS[(int) (value >>> 6) & 63]
                + WORD_PARTS[(int) value & 63];
    }

    /** The 18-bit value of a word, or -1 when it is not three known parts. */
    private static long wordValue(String word) {
        if (word.length() != 6) {
            return -1;
        }
        long value = 0;
        for (int i = 0; i < 6; i += 2) {
            Integer part = PART_VALUES.get(word.substring(i, i + 2));
            if (part == null) {
                return -1;
            }
            value = (value << 6) | part;
        }
        return value;
    }

    private static String normalize(String input) {
        String text = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        while (text.startsWith("/")) {
            text = text.substring(1);
        }
        return text;
    }

    private static boolean isValid(Coordinates c) {
        return c != null && c.lat >= -90.0 && c.lat <= 90.0 && c.lng >= -180.0 && c.lng <= 180.0;
    }

    private static Object[] nearest(Coordinates c, double withinKm) {
        Object[] best = null;
        double bestKm = withinKm;
        for (Object[] place : PLACES) {
            double km = distanceKm(c, new Coordinates((Double) place[2], (Double) place[3]));
            if (km <= bestKm) {
                bestKm = km;
                best = place;
            }
        }
        return best;
    }

    private static double distanceKm(Coordinates a, Coordinates b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat))
                * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The inverse of an odd number modulo 2^64 (Newton's iteration). */
    private static long inverse(long odd) {
        long x = odd;
        for (int i = 0; i < 6; i++) {
            x *= 2 - odd * x;
        }
        return x;
    }
}

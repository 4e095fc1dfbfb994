package com.misavex.connectnextappone.utils;

import com.misavex.connectnext.utils.LogUtil;

/**
 * Comparable wrapper to check versions
 */
public class VersionChecker implements Comparable<VersionChecker> {

    private String version;

    /**
     * Function to wrap the version string
     * @param version - version string
     */
    public VersionChecker(String version) {
        // Rejecting null here means get never returns null, so compareTo can call String.compareTo
        // without a check.
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        LogUtil.d("VersionChecker",""+version);
        this.version= version;
    }

    /**
     * Compares the version strings component by component
     * @param toBeCompared version to compare with
     * @return -1, 0 or 1
     */
    @Override
    public int compareTo(VersionChecker toBeCompared) {
        if (toBeCompared == null)
            return 1;
        // Dot-separated components are compared in turn, numerically where both are digits, with the
        // difference clamped to -1, 0 or 1; a null argument always ranks lower.
        String[] thisParts = get().split("\\.", -1);
        String[] thatParts = toBeCompared.get().split("\\.", -1);
        int result = 0;
        for (int i = 0; i < Math.min(thisParts.length, thatParts.length) && result == 0; i++)
            result = comparePart(thisParts[i], thatParts[i]);
        if (result == 0)
            result = thisParts.length - thatParts.length;
        if(result < 0)
            result = -1;
        else if(result > 0)
            result = 1;
        return result;
    }

    /**
     * Function to get the two version is equal
     * @param thatObject version object 
     * @return true or false
     */
    @Override
    public boolean equals(Object thatObject) {
        if (this == thatObject)
            return true;
        if (thatObject == null)
            return false;
        if (getClass() != thatObject.getClass())
            return false;
        // Equal exactly when compareTo gives 0, that is, when the two strings are identical.
        if (this.compareTo((VersionChecker) thatObject) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }

    private static int comparePart(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            String x = a.replaceFirst("^0+(?=.)", "");
            String y = b.replaceFirst("^0+(?=.)", "");
            if (x.length() != y.length())
                return x.length() - y.length();
            int result = x.compareTo(y);
            if (result != 0)
                return result;
        }
        return a.compareTo(b);
    }

    /**
     * To get the version string
     * @return version string
     */
    public final String get() {
        return version;
    }

}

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
     * Compares the version strings lexicographically
     * @param toBeCompared version to compare with
     * @return -1, 0 or 1
     */
    @Override
    public int compareTo(VersionChecker toBeCompared) {
        if (toBeCompared == null)
            return 1;
        VersionChecker thisVer = this;
        VersionChecker thatVer = toBeCompared;
        // Plain String ordering, with the difference clamped to -1, 0 or 1; a null argument always
        // ranks lower.
        int result = thisVer.get().compareTo(thatVer.get());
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

    /**
     * To get the version string
     * @return version string
     */
    public final String get() {
        return version;
    }

}

/*
 * Plain data holder for one trip, with no Room annotations. It keeps the trip's date, name and
 * data string, the user's email, vc and vin numbers, a unique id, an index and a sync flag. All
 * fields are private and are reached only through the accessors below.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

public class TripsDB {

    private String tripDate,data;
    private String tripName;
    private String userEmail;
    private String vcNumber;
    private String vinNumber;
    private String uniqueId;
    /**
     * Its accessors are isSync() and setSync(), not getIsSync, and it starts false.
     */
    private  boolean isSync;

    public String getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    /**
     * This field is declared among the accessors but belongs to getIndex and setIndex; it starts
     * at 0 until set.
     */
    private int index;

    public String getTripDate() {
        return tripDate;
    }

    public String getTripName() {
        return tripName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getVcNumber() {
        return vcNumber;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setVcNumber(String vcNumber) {
        this.vcNumber = vcNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }
}

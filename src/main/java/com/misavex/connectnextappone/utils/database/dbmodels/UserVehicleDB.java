/*
 * Plain data holder for a user's vehicle, with no Room annotations: an Integer id plus VC, Name,
 * FuelType and Variant strings. The setters take lower-case parameter names and write to the
 * capitalised fields.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

public class UserVehicleDB {
    private Integer id;
   private String VC, Name, FuelType, Variant;

    public String getFuelType() {
        return FuelType;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getVC() {
        return VC;
    }

    public String getVariant() {
        return Variant;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public void setVariant(String variant) {
        Variant = variant;
    }
}

/*
 * A vehicle model that Room stores in table VehicleDB, Gson fills from JSON, and Android passes
 * between components as a Parcelable. The Parcel constructor and writeToParcel must use the same
 * order: id, name, launch colour, four image and logo URLs, variant, VC, fuel type, fuel type
 * text, default config, country list, display order and country string. VIN, isSelected,
 * isDeleted, lastSyncTime and connectedOrConfigured are not parcelled, so they return at their
 * defaults after a round trip. Countries are kept twice: as a list from JSON and as a comma-joined
 * column.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "VehicleDB")
public class VehicleModel implements android.os.Parcelable {


    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray sizes typed arrays during unparcelling.
     */
    public static final Parcelable.Creator<VehicleModel> CREATOR = new Parcelable.Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel in) {
            return new VehicleModel(in);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };
    @SerializedName("veh_name_logo_url")
    @ColumnInfo(name = "veh_name_logo_url")
    private String vehicle_name_logo_url;
    @SerializedName("veh_half_side_view_img_url")
    @ColumnInfo(name = "veh_half_side_view_img_url")
    private String vehicle_half_side_view_url;
    @SerializedName("launch_color")
    @ColumnInfo(name = "launch_color")
    private String vehicle_launch_color;
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int vehicleModelId = 0;
    @SerializedName("Name")
    @ColumnInfo(name = "Name")
    private String name;
    @SerializedName("Variant")
    @ColumnInfo(name = "Variant")
    private String variant;
    @SerializedName("VC")
    private String VC;
    @SerializedName("FuelType")
    @ColumnInfo(name = "FuelType")
    private String fuelType;
    /**
     * No annotations, so Room stores it as column "VIN" and Gson would read the key "VIN"; it is
     * never parcelled.
     */
    private String VIN;
    /**
     * Boxed so the JSON can leave it null, but writeToParcel writes 0 for null, so a null comes
     * back as 0 after parcelling.
     */
    @SerializedName("default")
    @ColumnInfo(name = "default")
    private Integer default_config;
    @SerializedName("countries")
    @Ignore
    private List<String> countries_list;
    @SerializedName("veh_side_view_img_url")
    @ColumnInfo(name = "veh_side_view_img_url")
    private String vehicle_side_view_url;
    private boolean isSelected;
    /**
     * Room stores this as column "isDeleted", while JSON supplies it under "is_deleted".
     */
    @SerializedName("is_deleted")
    private int isDeleted;
    /**
     * The JSON key "veh_display_order" and the column "display_order" differ, so each needs its
     * own annotation.
     */
    @SerializedName("veh_display_order")
    @ColumnInfo(name = "display_order")
    private int displayOrder;
    private String lastSyncTime;
    @ColumnInfo(name = "countries")
    private String countriesListString;
    @SerializedName("fuel_type_text")
    @ColumnInfo(name = "fuel_type_text")
    private String fuelTypeText;
    private int connectedOrConfigured;


    /**
     * Reads must follow writeToParcel's order exactly; one reordered or missing read shifts every
     * later value into the wrong field.
     */
    public VehicleModel(Parcel in) {
        this.vehicleModelId = in.readInt();
        this.name = in.readString();
        this.vehicle_launch_color = in.readString();
        this.vehicle_name_logo_url = in.readString();
        this.vehicle_side_view_url = in.readString();
        this.vehicle_half_side_view_url = in.readString();
        this.variant = in.readString();
        this.VC = in.readString();
        this.fuelType = in.readString();
        this.fuelTypeText = in.readString();
        // The int read here is autoboxed, so default_config is never null after unparcelling.
        this.default_config = in.readInt();
        // Returns null when a null list was written, because writeStringList records a length of
        // -1 for null.
        this.countries_list = in.createStringArrayList();
        this.displayOrder = in.readInt();
        this.countriesListString = in.readString();
    }

    /**
     * Leaves every field at its initializer or type default, for example vehicleModelId 0 and
     * countries_list null.
     */
    public VehicleModel() {

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public int getConnectedOrConfigured() {
        return connectedOrConfigured;
    }

    public String getCountriesListString() {
        return countriesListString;
    }

    public List<String> getCountries_list() {
        return countries_list;
    }

    public Integer getDefault_config() {
        return default_config;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getFuelTypeText() {
        return fuelTypeText;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public String getName() {
        return name;
    }

    public String getVC() {
        return VC;
    }

    public String getVIN() {
        return VIN;
    }

    public String getVariant() {
        return variant;
    }

    public int getVehicleModelId() {
        return vehicleModelId;
    }

    public String getVehicle_half_side_view_url() {
        return vehicle_half_side_view_url;
    }

    public String getVehicle_launch_color() {
        return vehicle_launch_color;
    }

    public String getVehicle_name_logo_url() {
        return vehicle_name_logo_url;
    }

    public String getVehicle_side_view_url() {
        return vehicle_side_view_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setConnectedOrConfigured(int connectedOrConfigured) {
        this.connectedOrConfigured = connectedOrConfigured;
    }

    /**
     * Stores the raw string and, when it is non-empty, rebuilds countries_list from it: "IN,NP"
     * gives [IN, NP]. Without trimming, "IN, NP" gives "IN" and " NP". A null or empty value
     * leaves the old list in place, so the two forms can then disagree. Room calls this setter
     * when it loads the "countries" column, which is how a stored row regains its list.
     */
    public void setCountriesListString(String countries) {
        this.countriesListString = countries;
        if (!TextUtils.isEmpty(countries)) {
            String s = countries;
            // String.split drops trailing empties: "IN," gives [IN], but ",IN" gives ["", IN].
            String[] splitStr = s.split(",");
            // Arrays.asList returns a fixed-size list, so a later add or remove on it throws
            // UnsupportedOperationException.
            List<String> countries_list = Arrays.asList(splitStr);
            setCountries_list(countries_list);
        }
    }

    /**
     * Does not update countriesListString, so setting only the list changes nothing that Room
     * persists.
     */
    public void setCountries_list(List<String> countries_list) {
        this.countries_list = countries_list;
    }

    public void setDefault_config(Integer default_config) {
        this.default_config = default_config;
    }

    public void setDisplayOrder(int order) {
        displayOrder = order;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelTypeText(String fuelTypeText) {
        this.fuelTypeText = fuelTypeText;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVehicleModelId(int vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public void setVehicle_half_side_view_url(String vehicle_half_side_view_url) {
        this.vehicle_half_side_view_url = vehicle_half_side_view_url;
    }

    public void setVehicle_launch_color(String vehicle_launch_color) {
        this.vehicle_launch_color = vehicle_launch_color;
    }

    public void setVehicle_name_logo_url(String vehicle_name_logo_url) {
        this.vehicle_name_logo_url = vehicle_name_logo_url;
    }

    public void setVehicle_side_view_url(String vehicle_side_view_url) {
        this.vehicle_side_view_url = vehicle_side_view_url;
    }

    @Override
    public String toString() {
        // Omits the URLs, launch colour, fuelTypeText and the selection, deletion and sync fields.
        return "VehicleModel{" +
                "VehicleModelId='" + vehicleModelId + '\'' +
                ", name='" + name + '\'' +
                ", variant='" + variant + '\'' +
                ", VC='" + VC + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", vin='" + VIN + '\'' +
                ", default_config='" + default_config + '\'' +
                ", countries_list='" + countries_list + '\'' +
                ", displayOrder='" + displayOrder + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order mirrors the Parcel constructor field for field; any field added here must be
        // read back at the same position.
        parcel.writeInt(this.vehicleModelId);
        parcel.writeString(this.name);
        parcel.writeString(this.vehicle_launch_color);
        parcel.writeString(this.vehicle_name_logo_url);
        parcel.writeString(this.vehicle_side_view_url);
        parcel.writeString(this.vehicle_half_side_view_url);
        parcel.writeString(this.variant);
        parcel.writeString(this.VC);
        parcel.writeString(this.fuelType);
        parcel.writeString(this.fuelTypeText);
        // Must match the readInt in the Parcel constructor
        parcel.writeInt(this.default_config != null ? this.default_config : 0);
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(this.countries_list);
        parcel.writeInt(this.displayOrder);
        parcel.writeString(this.countriesListString);
    }
}

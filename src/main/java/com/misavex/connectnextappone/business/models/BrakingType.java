/*
 * Carries braking statistics between Android components as a Parcelable: four percentage values, a
 * total count and four double arrays, one per braking category. The Parcel constructor and
 * writeToParcel must agree on field order. The platform calls CREATOR to rebuild an instance from
 * a Parcel. toString hands off to getString, which prints every value and array element on its own
 * line.
 */
package com.misavex.connectnextappone.business.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BrakingType implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: panic, heavy, moderate, normal, then total,
     * then the panic, heavy, moderate and normal arrays.
     * Changing one order without the other shifts every later value.
     */
    protected BrakingType(Parcel in) {
        panicBrakePer = in.readDouble();
        heavyBrakePer = in.readDouble();
        moderateBrakePer = in.readDouble();
        normalBrakePer = in.readDouble();
        // Read as an int because writeToParcel uses writeInt; reading it as a double would
        // misalign the arrays after it.
        TotalBrakes = in.readInt();
        // createDoubleArray returns null where a null array was written, so unset arrays come back
        // as null after parceling.
        PanicBrakes = in.createDoubleArray();
        HeavyBrakes = in.createDoubleArray();
        ModerateBrakes = in.createDoubleArray();
        NormalBrakes = in.createDoubleArray();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling; renaming it
     * stops BrakingType being read back from a Parcel or Bundle.
     */
    public static final Creator<BrakingType> CREATOR = new Creator<BrakingType>() {
        @Override
        public BrakingType createFromParcel(Parcel in) {
            return new BrakingType(in);
        }

        @Override
        public BrakingType[] newArray(int size) {
            // Only allocates the array; its slots stay null until createFromParcel fills them.
            return new BrakingType[size];
        }
    };

    public BrakingType() {
    }

    private double panicBrakePer, harshBrakePer, moderateBrakePer, normalBrakePer, heavyBrakePer;

    private double[] PanicBrakes, HeavyBrakes, ModerateBrakes, NormalBrakes;

    int TotalBrakes;

    public double getHeavyBrakePercentage() {
        return heavyBrakePer;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object; the same applies to each array getter.
     */
    public double[] getHeavyBrakes() {
        return HeavyBrakes;
    }

    public double getModerateBrakePercentage() {
        return moderateBrakePer;
    }

    public double[] getModerateBrakes() {
        return ModerateBrakes;
    }

    public double getNormalBrakePercentage() {
        return normalBrakePer;
    }

    public double[] getNormalBrakes() {
        return NormalBrakes;
    }

    public double getPanicBrakePercentage() {
        return panicBrakePer;
    }

    public double[] getPanicBrakes() {
        return PanicBrakes;
    }

    public int getTotalBrakes() {
        return TotalBrakes;
    }

    public void setHeavyBrakePercentage(double heavyBrakePer) {
        this.heavyBrakePer = heavyBrakePer;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setHeavyBrakes(double[] heavyBrakes) {
        HeavyBrakes = heavyBrakes;
    }

    public void setModerateBrakePercentage(double moderateBrakePer) {
        this.moderateBrakePer = moderateBrakePer;
    }

    public void setModerateBrakes(double[] moderateBrakes) {
        ModerateBrakes = moderateBrakes;
    }

    public void setNormalBrakePercentage(double normalBrakePer) {
        this.normalBrakePer = normalBrakePer;
    }

    public void setNormalBrakes(double[] normalBrakes) {
        NormalBrakes = normalBrakes;
    }

    public void setPanicBrakePercentage(double panicBrakePer) {
        this.panicBrakePer = panicBrakePer;
    }

    public void setPanicBrakes(double[] panicBrakes) {
        PanicBrakes = panicBrakes;
    }

    public void setTotalBrakes(int totalBrakes) {
        TotalBrakes = totalBrakes;
    }

    @Override
    public String toString() {
        // Output comes from getString, so toString needs the same non-null arrays that getString
        // needs.
        return getString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four percentages and the total are written, followed by the four arrays.
        dest.writeDouble(panicBrakePer);
        dest.writeDouble(heavyBrakePer);
        dest.writeDouble(moderateBrakePer);
        dest.writeDouble(normalBrakePer);
        dest.writeInt(TotalBrakes);
        dest.writeDoubleArray(PanicBrakes);
        dest.writeDoubleArray(HeavyBrakes);
        dest.writeDoubleArray(ModerateBrakes);
        dest.writeDoubleArray(NormalBrakes);
    }

    private String getString() {
        StringBuilder builder = new StringBuilder();
        builder.append("panicBrakePercentage :" + getPanicBrakePercentage() + "\n");
        builder.append("heavyBrakePercentage :" + getHeavyBrakePercentage() + "\n");
        builder.append("moderateBrakePercentage :" + getModerateBrakePercentage() + "\n");
        builder.append("normalBrakePercentage:" + getNormalBrakePercentage() + "\n");
        // The total goes on the line after its label, with a leading space.
        builder.append("totalBrakes :\n " + getTotalBrakes() + "\n");
        builder.append("\npanicBrakes :\n");
        for (int i = 0; i < getPanicBrakes().length; i++) {
            builder.append(i + " : " + getPanicBrakes()[i] + "\n");
        }

        builder.append("\nheavyBrakes :\n");
        for (int i = 0; i < getHeavyBrakes().length; i++) {
            builder.append(i + " : " + getHeavyBrakes()[i] + "\n");
        }

        builder.append("\nmoderateBrakes :\n");
        for (int i = 0; i < getModerateBrakes().length; i++) {
            builder.append(i + " : " + getModerateBrakes()[i] + "\n");
        }

        builder.append("\nnormalBrakes :\n");
        for (int i = 0; i < getNormalBrakes().length; i++) {
            builder.append(i + " : " + getNormalBrakes()[i] + "\n");
        }
        return builder.toString();

    }
}

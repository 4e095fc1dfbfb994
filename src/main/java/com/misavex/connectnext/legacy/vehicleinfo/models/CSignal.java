/*
 * Holds one signal's definition: its name and numeric id, a float resolution and offset, a
 * data-type byte, and a flag that the field comment says separates periodic signals from single
 * ones.
 */
package com.misavex.connectnext.legacy.vehicleinfo.models;

public class CSignal {
    public String mSignalName;
    public int mSignalId;
    public float mResolution;
    public float mOffset;
    public byte mDatatype;
    public boolean mSignalType; // either periodic or single signal

    public CSignal(String SignalName, int SignalID, float Resolution, float offset, byte datatype, boolean signaltype) {
        mSignalName = SignalName;
        mSignalId = SignalID;
        mResolution = Resolution;
        mOffset = offset;
        mDatatype = datatype;
        mSignalType = signaltype;
    }
}

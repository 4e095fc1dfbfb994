/*
 * Holds one signal's runtime sample. The id and period are set at construction, while the
 * availability byte, numeric value and GPS text start as zero or empty.
 */
package com.misavex.connectnext.legacy.vehicleinfo.models;

public class CSignaldata {
        public int mSignal_ID;
        public byte mMsgAvl;

        public int mPeriodicty;
        public double mSignal_data;
        public String mSignal_GPSdata;
        public CSignaldata(int ID,int period)
        {
                mSignal_ID=ID;
                mPeriodicty=period;
                mMsgAvl=0;
                mSignal_data=0;
                mSignal_GPSdata="";
        }
    }

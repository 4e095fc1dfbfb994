package com.teldatro.client.types;

/**
 * These are int constants rather than an enum, so any int compiles where a mode is expected.
 */
public final class EnumConnectionMode {

    public static final int eModeBT = 0;
    public static final int eModeUSB = 1;
    
    private  EnumConnectionMode(){
        //No instances of this class possible
    }
}

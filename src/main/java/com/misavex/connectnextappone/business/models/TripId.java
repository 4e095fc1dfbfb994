/*
 * Lists sixteen trip identifiers with int codes 1 to 16 in declaration order, so each code equals
 * ordinal() plus one. For example, TripA has ordinal 1 and value 2.
 */
package com.misavex.connectnextappone.business.models;

public enum TripId {
    Overall(1),
    TripA(2),
    TripB(3),
    Current(4),
    Last(5),
    Best(6),
    T1(7),
    T2(8),
    T3(9),
    T4(10),
    T5(11),
    T6(12),
    T7(13),
    T8(14),
    T9(15),
    T10(16);

    private int value;

    TripId(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

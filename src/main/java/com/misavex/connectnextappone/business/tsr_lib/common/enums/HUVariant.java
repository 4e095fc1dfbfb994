/*
 * Nine HU variant constants with no attached values, distinguished only by identity and ordinal.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum HUVariant {
	X0_LEVEL_B/*X0 level B*/, X205_LEVEL_B, X104_HIGH, X451_HIGH, X0_7_HIGH, Q5_HIGH_MID_LOW, X104_VAVE, GENERIC, NOT_SUPPORTED
}

/*
 * Three HU vendor constants; NOT_IDENTIFIED is declared first, so its ordinal is zero.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum HUVendor {
	NOT_IDENTIFIED, HARMAN, VISTEON
}

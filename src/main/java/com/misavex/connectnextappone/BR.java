/*
 * Assigns each data-binding variable name a fixed integer id, 0 for _all and 1 to 15 in
 * alphabetical order. InnerBrLookup in DataBinderMapperImpl maps these same ids back to names, so
 * the two lists must stay in step.
 */
package com.misavex.connectnextappone;

public class BR {
  public static final int _all = 0;

  public static final int audioPresetViewSelected = 1;

  public static final int audioViewModel = 2;

  public static final int bassMaxRange = 3;

  public static final int currentFrequency = 4;

  public static final int maxRange = 5;

  public static final int middleMaxRange = 6;

  public static final int minRange = 7;

  public static final int muteStatus = 8;

  public static final int presetSelectedPosition = 9;

  public static final int seekBarMax = 10;

  public static final int spinAdapter = 11;

  public static final int stationName = 12;

  public static final int trebleMaxRange = 13;

  public static final int volumeMaxRange = 14;

  public static final int volumeViewSelected = 15;
}

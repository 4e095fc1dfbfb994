/*
 * Holds fixed configuration values as compile-time constants: name strings for modules and tuner
 * ranges, boolean feature flags, preset and option name lists, and numeric bounds for audio,
 * climate, lighting, fan and tuner settings. It has no state and no methods. Callers read the
 * fields directly, and the DRM values are defined from the AM ones.
 */
package com.quavorio.tsr.utils;

public class RCAConfigConstants {

    /**
     * These are compile-time String constants, so they are copied into any class that reads them;
     * after changing one, recompile those classes as well.
     */
    public static final String climate_module = "climate";
    public static final String audio_module = "audio";
    public static final String auxGain_module = "auxGain";
    public static final String moodlight_module = "moodlight";
    public static final String drmRange = "drmRange";
    public static final String amRange = "amRange";
    public static final String fmRange = "fmRange";
    public static final String media_module = "media";
    public static final String tuner_module = "tuner";

    /**
     * Several flags come in pairs that differ only by name suffix, one true and one false. For
     * example, climateSupport_X0_X104H is true and climateSupport_X205 is false, so the caller's
     * choice of name decides the answer.
     */
    public static final boolean climateSupport_X0_X104H = true;
    public static final boolean climateSupport_X205 = false;
    public static final boolean ambientSupport_X451 = true;
    public static final boolean ambientSupport = false;
    public static final boolean auxGainSupport_from_X104H = true;
    public static final boolean auxGainSupport_before_X104H = false;
    public static final boolean iPodSupport = true;
    public static final boolean usbSupport = true;
    public static final boolean iAP1Support = true;
    public static final boolean sdCardSupport_X0_X205 = true;
    public static final boolean sdCardSupport_after_X104H = false;
    public static final boolean btBrowseSupportOnApp = false;
    public static final boolean usbBrowseSupportOnAPP_X104H = true;
    public static final boolean usbBrowseSupportOnAPP_before_X104H = false;
    public static final boolean iPodBrowseSupportOnAPP_X104H = true;
    public static final boolean IPodBrowseSupportOnAPP_before_X104H = false;
    public static final boolean drmSupport_after_X451H = true;
    public static final boolean drmSupport_before_X451H = false;
    public static final boolean moodlightSupport = false;

    public static final boolean moodlightSupport_X205 = true;

    /**
     * Each preset list has seven names ending in USER. The X104H list differs from the other two
     * only in its first entry, NORMAL instead of FLAT.
     */
    public static final String[] presets_X104H = {"NORMAL","ROCK","POP","JAZZ","CLASSIC","SPEECH","USER"};
    public static final String[] presets_before_X104H = {"FLAT","ROCK","POP","JAZZ","CLASSIC","SPEECH","USER"};
    public static final String[] presets_after_X104H = {"FLAT","ROCK","POP","JAZZ","CLASSIC","SPEECH","USER"};

    /**
     * Treble, bass and mid bounds are centred on zero, for example treblemax minus treblemin is
     * 20. Fade and balance span 10 each way.
     */
    public static final int volmin = 0;
    public static final int volmax = 30;
    public static final int treblemin = -10;
    public static final int treblemax = 10;
    public static final int bassmin = -10;
    public static final int bassmax = 10;
    public static final int midmin = -10;
    public static final int midmax = 10;
    public static final int fademin = -5;
    public static final int fademax = 5;
    public static final int balmin = -5;
    public static final int balmax = 5;
    public static final double tempmin = 15.5;
    public static final double tempmax = 31.0;
    public static final int illummin = 1;
    public static final int illummax = 5;
    public static final double fmmin = 87.5;
    public static final double fmmax = 108.0;
    public static final int fmTotalPreset = 20;
    public static final String[] auxGainValues = {"low","mid","high"};
    public static final String[] airFlowCirculation = {"OFF","chestMode","legMode","legDefrostMode","defrostMode"};
    public static final String[] areas = {"all","front","rear"};
    public static final String[] colors = {"CoolBlueColor","PolarWhiteColor","PurpleColor","OrangeColor","FlouroscentGreenColor","RubyRedColor","TealGreenColor","CyanBlueColor"};
    /**
     * With amStepSize 9, the span from 531 to 1602 is 1071, exactly 119 steps. The span from 531
     * to 1611 is 1080, exactly 120 steps.
     */
    public static final int ammin = 531;
    public static final int ammax_before_x104H = 1611;
    public static final int ammax_from_x104H = 1602;
    /**
     * The DRM values alias the AM ones, so editing ammin, ammax_from_x104H, amTotalPreset or
     * amStepSize also changes the DRM range, preset count or step.
     */
    public static final int drmmin = ammin;
    public static final int drmmax = ammax_from_x104H;
    public static final int amTotalPreset = 20;
    public static final int drmTotalPreset = amTotalPreset;
    public static final int amStepSize = 9;
    public static final int drmStepSize = amStepSize;
    public static final int fmStepSize = 100;
    public static final int fanmin = 1;
    public static final int fanmax = 7;


}

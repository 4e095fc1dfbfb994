/*
 * Loads six Typefaces from the app's font assets and hands them out through a single shared
 * instance. The first getFontFace call with a non-null Context creates the instance and loads all
 * six. Later calls ignore the Context, and a call with null before that first load returns null.
 */
package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    /**
     * The fields are static, so every caller shares the same Typeface objects for the life of the
     * process.
     */
    private static Typeface fontRobotoCondensed;
    private static Typeface fontRegular;
    private static Typeface fontLight;
    private static Typeface fontMedium;
    private static Typeface fontBold;
    private static Typeface fontSemiBold;
    private static FontFace fontFace;

    private FontFace() {
    }

    public static FontFace getFontFace(Context context) {
        if (null != context && null == fontFace) {
            fontFace = new FontFace();
                fontRegular = Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf");
                fontLight = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
                fontSemiBold = Typeface.createFromAsset(context.getAssets(), "font/lato_semibold.ttf");
                fontMedium = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
                fontBold = Typeface.createFromAsset(context.getAssets(), "font/roboto_bold.ttf");
                fontRobotoCondensed = Typeface.createFromAsset(context.getAssets(), "font/roboto_condensed_regular.ttf");
        }
        return fontFace;
    }

    /**
     * Returns the condensed face, not roboto_regular; getFontRegular returns that one.
     */
    public Typeface getAutoRegular() {
        return fontRobotoCondensed;
    }

    public Typeface getFontBold() {
        return fontBold;
    }


    public Typeface getFontLight() {
        return fontLight;
    }

    public Typeface getFontMedium() {
        return fontMedium;
    }

    public Typeface getFontRegular() {
        return fontRegular;
    }

    public Typeface getFontSemiBold() {
        return fontSemiBold;
    }
}

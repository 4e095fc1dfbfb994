/*
 * Each constructor passes its arguments to AppCompatTextView and then calls init, so the font is
 * applied after any typeface set from XML attributes or the style, and it replaces that typeface.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.misavex.connectnextappone.utils.FontFace;

/**
 * TextView drawn in the app's regular font (FontFace.getFontRegular).
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        init(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FontFace fontFace = FontFace.getFontFace(context);
        // When FontFace or its regular font is null, the view keeps whatever typeface it already
        // has.
        if (fontFace != null && fontFace.getFontRegular() != null) {
            setTypeface(fontFace.getFontRegular());
        }
    }
}

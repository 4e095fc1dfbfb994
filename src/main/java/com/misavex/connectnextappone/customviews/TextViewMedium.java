/*
 * All three constructors run the same init after the superclass constructor, and init swaps in the
 * medium typeface taken from FontFace.getFontFace. If that returns null, or has no medium font,
 * the view keeps the typeface set by the superclass and its attributes.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.misavex.connectnextappone.utils.FontFace;

/**
 * TextView drawn in the app's medium font (FontFace.getFontMedium).
 */
public class TextViewMedium extends AppCompatTextView {

    public TextViewMedium(Context context) {
        super(context);
        init(context);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FontFace fontFace = FontFace.getFontFace(context);
        if (fontFace != null && fontFace.getFontMedium() != null) {
            setTypeface(fontFace.getFontMedium());
        }
    }
}

package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A value and its unit side by side on one baseline, e.g. "45" and "km". Each text has its own
 * colour, size and font.
 */
public class UnitWidget extends LinearLayout {

    private TextView mTxtValue;
    private TextView mTxtUnit;

    public UnitWidget(Context context) {
        super(context);
        init(context);
    }

    public UnitWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnitWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBaselineAligned(true);
        setGravity(Gravity.BOTTOM);
        mTxtValue = new TextView(context);
        mTxtUnit = new TextView(context);
        mTxtUnit.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
        addView(mTxtValue, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTxtUnit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValue(String value) {
        mTxtValue.setText(value);
    }

    public void setUnit(String unit) {
        mTxtUnit.setText(unit);
    }

    public String getValue() {
        return mTxtValue.getText().toString();
    }

    public String getUnit() {
        return mTxtUnit.getText().toString();
    }

    public void setValueTextColor(int color) {
        mTxtValue.setTextColor(color);
    }

    public void setUnitTextColor(int color) {
        mTxtUnit.setTextColor(color);
    }

    public void setValueTextFont(Typeface typeface) {
        mTxtValue.setTypeface(typeface);
    }

    public void setUnitTextFont(Typeface typeface) {
        mTxtUnit.setTypeface(typeface);
    }

    /**
     * Size in sp.
     */
    public void setValueTextSize(float size) {
        mTxtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Size in sp.
     */
    public void setUnitTextSize(float size) {
        mTxtUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Size in dp, so it does not follow the user's font scale.
     */
    public void setValueSizeDp(int size) {
        mTxtValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Size in dp, so it does not follow the user's font scale.
     */
    public void setUnitSizeDP(int size) {
        mTxtUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Longer values are cut to this many characters.
     */
    public void setValueMaxLength(int maxLength) {
        mTxtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}

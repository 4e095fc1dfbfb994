// Replacement for ProperRatingBar's io.techery.properratingbar.ProperRatingBar (library not served here).
package io.techery.properratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavex.connectnextappone.R;

/**
 * A row of ticks (a symbol, or the normal/selected drawables when set) of which the first
 * "rating" are shown selected. Tapping tick n sets the rating to n and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {
    private static final int DEFAULT_TOTAL_TICKS = 5;

    private int mTotalTicks = DEFAULT_TOTAL_TICKS;

    private int mRating = 0;

    private boolean mClickable = true;

    private String mSymbolicTick = "\u2605";

    private int mSymbolicTickNormalColor = Color.GRAY;

    private int mSymbolicTickSelectedColor = Color.rgb(255, 179, 0);

    private int mTickSpacing = 0;

    private Drawable mTickNormalDrawable;

    private Drawable mTickSelectedDrawable;

    private RatingListener mListener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);
            mTotalTicks = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, DEFAULT_TOTAL_TICKS);
            mRating = a.getInt(R.styleable.ProperRatingBar_prb_defaultRating, 0);
            mClickable = a.getBoolean(R.styleable.ProperRatingBar_prb_clickable, true);
            String symbol = a.getString(R.styleable.ProperRatingBar_prb_symbolicTick);
            if (symbol != null) {
                mSymbolicTick = symbol;
            }
            mSymbolicTickNormalColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor,
                    mSymbolicTickNormalColor);
            mSymbolicTickSelectedColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor,
                    mSymbolicTickSelectedColor);
            mTickSpacing = a.getDimensionPixelSize(R.styleable.ProperRatingBar_prb_tickSpacing, 0);
            mTickNormalDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickNormalDrawable);
            mTickSelectedDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickSelectedDrawable);
            a.recycle();
        }
        addTicks(context);
        redrawTicks();
    }

    private void addTicks(Context context) {
        boolean useDrawables = mTickNormalDrawable != null && mTickSelectedDrawable != null;
        for (int i = 0; i < mTotalTicks; i++) {
            View tick;
            if (useDrawables) {
                tick = new ImageView(context);
            } else {
                TextView text = new TextView(context);
                text.setText(mSymbolicTick);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                tick = text;
            }
            final int tickRating = i + 1;
            tick.setOnClickListener(v -> {
                if (mClickable) {
                    setRating(tickRating);
                    if (mListener != null) {
                        mListener.onRatePicked(ProperRatingBar.this);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = mTickSpacing;
            }
            addView(tick, params);
        }
    }

    private void redrawTicks() {
        for (int i = 0; i < getChildCount(); i++) {
            View tick = getChildAt(i);
            boolean selected = i < mRating;
            tick.setSelected(selected);
            if (tick instanceof ImageView) {
                ((ImageView) tick).setImageDrawable(selected ? mTickSelectedDrawable : mTickNormalDrawable);
            } else if (tick instanceof TextView) {
                ((TextView) tick).setTextColor(selected ? mSymbolicTickSelectedColor : mSymbolicTickNormalColor);
            }
        }
    }

    /** Shows the first rating ticks selected (kept within 0..total ticks); no listener call. */
    public void setRating(int rating) {
        mRating = Math.max(0, Math.min(rating, mTotalTicks));
        redrawTicks();
    }

    public int getRating() {
        return mRating;
    }

    public void setListener(RatingListener listener) {
        mListener = listener;
    }

    public String getSymbolicTick() {
        return mSymbolicTick;
    }
}

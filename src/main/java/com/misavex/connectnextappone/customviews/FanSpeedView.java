/*
 * Draws a level meter of seven segment views, p1 to p7, from layout_fan_speed. setMaxLevel hides
 * the segments above a maximum level. setProgress colours the first segments with the selected
 * colour and the rest with the unselected one. Both rely on init, which every constructor runs,
 * having inflated the layout and found the seven views.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;

public class FanSpeedView extends LinearLayout {

    /**
     * Colour for lit segments, while mUnSelectedColor is for the others; both are read from
     * resources once in init.
     */
    private int mSelectedColor;
    private int mUnSelectedColor;
    private View p1,p2,p3,p4,p5,p6,p7;

    public FanSpeedView(Context context) {
        super(context);
        init(context);
    }

    public FanSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FanSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this LinearLayout and caches the seven segment views so later calls need no
     * lookups.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_fan_speed, this);
        mUnSelectedColor = ContextCompat.getColor(context,R.color.colorPlatinum);
        mSelectedColor = ContextCompat.getColor(context,R.color.colorMountainMeadow);
        p1 = findViewById(R.id.pOne);
        p2 = findViewById(R.id.pTwo);
        p3 = findViewById(R.id.pThree);
        p4 = findViewById(R.id.pFour);
        p5 = findViewById(R.id.pFive);
        p6 = findViewById(R.id.pSix);
        p7 = findViewById(R.id.pSeven);
    }

    /**
     * The cases have no break, so control falls through and level n hides segments n+1 to 7. Level
     * 3 hides p4 to p7 and level 0 hides all seven, while 7, a larger value or a negative one
     * hides none. It only hides; nothing here makes a segment visible again.
     */
    public void setMaxLevel(int level){
        LogUtil.d("seMaxLevel",""+level);
        switch (level){
            case 0:
                p1.setVisibility(View.GONE);
            case 1:
                p2.setVisibility(View.GONE);
            case 2:
                p3.setVisibility(View.GONE);
            case 3:
                p4.setVisibility(View.GONE);
            case 4:
                p5.setVisibility(View.GONE);
            case 5:
                p6.setVisibility(View.GONE);
            case 6:
                // Every level from 0 to 6 reaches this case, so p7 is hidden whenever any case
                // matches.
                p7.setVisibility(View.GONE);
        }
    }

    /**
     * Lights the first progress segments and clears the rest, so progress 3 lights p1 to p3.
     * Values outside 0 to 7 leave every colour as it was. Colouring ignores visibility, so hidden
     * segments are coloured too.
     */
    public void setProgress(int progress) {
        switch (progress) {
            // Zero clears all seven segments, which is the meter's empty state.
            case 0:
                p1.setBackgroundColor(mUnSelectedColor);
                p2.setBackgroundColor(mUnSelectedColor);
                p3.setBackgroundColor(mUnSelectedColor);
                p4.setBackgroundColor(mUnSelectedColor);
                p5.setBackgroundColor(mUnSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 1:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mUnSelectedColor);
                p3.setBackgroundColor(mUnSelectedColor);
                p4.setBackgroundColor(mUnSelectedColor);
                p5.setBackgroundColor(mUnSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 2:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mUnSelectedColor);
                p4.setBackgroundColor(mUnSelectedColor);
                p5.setBackgroundColor(mUnSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 3:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mSelectedColor);
                p4.setBackgroundColor(mUnSelectedColor);
                p5.setBackgroundColor(mUnSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 4:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mSelectedColor);
                p4.setBackgroundColor(mSelectedColor);
                p5.setBackgroundColor(mUnSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 5:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mSelectedColor);
                p4.setBackgroundColor(mSelectedColor);
                p5.setBackgroundColor(mSelectedColor);
                p6.setBackgroundColor(mUnSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            case 6:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mSelectedColor);
                p4.setBackgroundColor(mSelectedColor);
                p5.setBackgroundColor(mSelectedColor);
                p6.setBackgroundColor(mSelectedColor);
                p7.setBackgroundColor(mUnSelectedColor);
                break;
            // Seven is the highest value handled, and it lights every segment.
            case 7:
                p1.setBackgroundColor(mSelectedColor);
                p2.setBackgroundColor(mSelectedColor);
                p3.setBackgroundColor(mSelectedColor);
                p4.setBackgroundColor(mSelectedColor);
                p5.setBackgroundColor(mSelectedColor);
                p6.setBackgroundColor(mSelectedColor);
                p7.setBackgroundColor(mSelectedColor);
                break;
        }
    }
}

/*
 * Shows three circular progress bars for driving, efficiency and safety, plus an overall rating as
 * text. init inflates the layout, gives each bar its background colour and sets the bars' maximum
 * from the stored scaling factor. The public setters forward visibility, colour and animated
 * progress to the matching bar. setMaxProgress can be called again later, and it only pushes a new
 * maximum when the computed value has changed.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.database.SharePref;

public class OverallRatingView extends FrameLayout {
    private TextView txtOverallRating;
    private CircleProgressBar pDrivingRating;
    private CircleProgressBar pEfficiencyRating;
    private CircleProgressBar pSafetyRating;

    /**
     * Last maximum pushed to the bars; it starts at 0, so the first call applies any nonzero
     * maximum.
     */
    private float mLastMax=0;
    private float mLastSafetyRating=0;
    private float mLastEfficiencyRating=0;
    private float mLastDrivingRating=0;
    private float mLastOverallRating=0;

    public OverallRatingView(Context context) {
        super(context);
        init(context);
    }

    public OverallRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverallRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_rating_view, this);
        txtOverallRating = findViewById(R.id.txtOverallRating);
        pDrivingRating = findViewById(R.id.pDrivingRating);
        pDrivingRating.setBackGroundColor(ContextCompat.getColor(context, R.color.colorCircularProgressBack));
        pSafetyRating = findViewById(R.id.pSafetyRating);
        pSafetyRating.setBackGroundColor(ContextCompat.getColor(context, R.color.colorCircularProgressBack));
        pEfficiencyRating = findViewById(R.id.pEfficiencyRating);
        pEfficiencyRating.setBackGroundColor(ContextCompat.getColor(context, R.color.colorCircularProgressBack));
        setMaxProgress();

    }

    public void setDrivingVisibility(int visible){
        pDrivingRating.setVisibility(visible);
    }
    public void setDrivingColor(int color){
        pDrivingRating.setColor(color);
    }
    public void setDrivingRating(float rating){
        LogUtil.d("RatingView","DrivingRating :: "+rating);
        // The rating is drawn against the maximum set in setMaxProgress, so it should be on the
        // same scale.
        pDrivingRating.setProgressWithAnimation(rating);
    }


    public void setEfficiencyVisibility(int visible){
        pEfficiencyRating.setVisibility(visible);
    }
    public void setEfficiencyColor(int color){
        pEfficiencyRating.setColor(color);
    }
    public void setEfficiencyRating(float rating){
        LogUtil.d("RatingView","EfficiencyRating :: "+rating);
        pEfficiencyRating.setProgressWithAnimation(rating);
    }

    public void setSafetyVisibility(int visible){
        pSafetyRating.setVisibility(visible);
    }
    public void setSafetyColor(int color){ pSafetyRating.setColor(color); }
    public void setSafetyRating(float rating){
        LogUtil.d("RatingView","SafetyRating :: "+rating);
        pSafetyRating.setProgressWithAnimation(rating);
    }

    public void setOverallRating(float rating){
        LogUtil.d("RatingView","OverallRating :: "+rating);
        // Shows the float as String.valueOf prints it, for example 4.0f gives "4.0".
        txtOverallRating.setText(String.valueOf(rating));
    }

    /**
     * The maximum is the scaling factor times 10, truncated to int for the bars: a factor of 1.5
     * gives 15 and 0.25 gives 2. A result of 0 equals the initial mLastMax, so in that case the
     * bars' maximum is never set here.
     */
    public void setMaxProgress(){
        float max = SharePref.getScalingFactor() * 10;
        if (this.mLastMax!=max) { this.mLastMax=max;
            this.pDrivingRating.setMax((int)this.mLastMax);
            this.pEfficiencyRating.setMax((int)this.mLastMax);
            this.pSafetyRating.setMax((int)this.mLastMax);
        }else
            LogUtil.d("RatingView", "both max are equal");
    }
}

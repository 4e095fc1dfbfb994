/*
 * Draws a 24-hour dial as a thick ring with two draggable buttons, start and end, a highlighted
 * arc between them, clock digits every three hours, and the span between the two times in the
 * center. Button angles are radians measured clockwise from the top, where a full turn is 24
 * hours. onTouchEvent grabs a button on down and turns each move into an angle step. It then
 * passes the new angle through mCurrentTime to reportCurrentTime, which stores hours and minutes
 * and calls OnTimeChangedListener. onDraw reads the angles for the buttons and arc and the stored
 * hours for the center text, and setStartEndTime sets both from Calendar values; onMeasure sets
 * the center and radius that drawing and hit tests rely on.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;

import java.util.Calendar;

public class CircularTimerView extends View {

    private static final String TAG = "CircleTimerView";

    // instance state keys
    private static final String INSTANCE_STATUS = "instance_status";
    private static final String STATUS_RADIAN = "status_radian";

    // default resources values
    private static final float DEFAULT_GAP_BETWEEN_CIRCLE_AND_LINE = 40;
    /**
     * Sizes in this group are dp values; initialize converts them to pixels with the display
     * density.
     */
    private static final float DEFAULT_CIRCLE_BUTTON_RADIUS = 20;
    private static final float DEFAULT_CIRCLE_STROKE_WIDTH = 0;
    private static final float DEFAULT_NUMBER_SIZE = 10;
    private static final float DEFAULT_LINE_WIDTH = 0.5f;

    private static final float DEFAULT_TIMER_NUMBER_SIZE = 15;
    private static final float DEFAULT_TIMER_TEXT_SIZE = 18;
    private static final float DEFAULT_DIGIT_SIZE = 10;


    // -----------------------------Default colors----------------------------------
    private static int DEFAULT_CIRCLE_COLOR = 0xFFFF4081;
    /**
     * These color defaults are not final because initialize rewrites them for night or day mode on
     * each construction, and being static they are shared by every instance.
     */
    private static int DEFAULT_HIGHLIGHT_LINE_COLOR = 0xFF00BFFF;//# 00BFFF
    private static int DEFAULT_TIMER_COLON_COLOR = 0xFF000000;//# 000
    private static int DEFAULT_TIMER_TEXT_COLOR = 0xFF00FFFF;//# 00FFFF
    private static int DEFAULT_TIMER_NUMBER_COLOR = 0xFF000000;//# 000
    private static int DEFAULT_CIRCLE_BUTTON_COLOR = 0xFFFFFFFF;//# FFF
    private static int DEFAULT_LINE_COLOR = 0xFFEC8414;//# EC8414
    private static int DEFAULT_NUMBER_COLOR = 0xFFF3F5F9;//# F3F5F9
    private static int DEFAULT_START_TEXT_COLOR = 0xFF008000;//# 008000
    private static int DEFAULT_END_TEXT_COLOR = 0xFFFF0000;//# FF0000
    private static int DEFAULT_DIGIT_COLOR = 0xFF000000;//# 000


    // component size variables
    private float mRadius, mCx, mCy, mGapBetweenCircleAndLine, mCircleButtonRadius, mNumberSize;
    private float mTimerNumberSize, mTimerTextSize;
    private float mDigitSize;
    private float mCircleStrokeWidth;
    /**
     * Reused for each dial digit's text bounds in onDraw.
     */
    private Rect rectTicks;
    // display color variables
    private int mCircleColor, mCircleButtonColor, mLineColor, mNumberColor, mHighlightLineColor;
    private int mTimerTextColor, mTimerNumberColor, mStartTextColor, mEndTextColor;
    private int mDigitColor;
    private float mLineWidth;

    /**
     * current time value, derived from the radian of the dragged button
     */
    private int mCurrentTime;
    /**
     * Angle of the end button, 0 at the top of the dial and growing clockwise, kept between 0 and
     * 2π after each move; mCurrentRadian1 holds the start button the same way.
     */
    private float mCurrentRadian;
    private float mCurrentRadian1; // Start Radian
    /**
     * Touch angle at the previous event of the current drag; moves add only the change from it, so
     * a button keeps its offset from the finger instead of jumping under it.
     */
    private float mPreRadian;
    /**
     * Set on ACTION_DOWN when the touch lands on the end or the start button and cleared on up or
     * cancel; a single down sets at most one of them.
     */
    private boolean mInCircleButton, mInCircleButton1;

    /**
     * mNumberPaint draws the track ring and mLinePaint the arc and its end caps, both with a
     * stroke as wide as a button plus 8 px.
     */
    private Paint mCirclePaint, mCircleButtonPaint, mHighlightLinePaint, mLinePaint, mNumberPaint;
    private Paint mBorderBlackPaint, mDigitPaint;
    private Paint mDigitLinePaint;
    private Paint mTimerNumberPaint, mTimerTextPaint, mTimerColonPaint;
    private Paint mStartTextPaint, mEndTextPaint;

    /**
     * mInCircleButton = true means for END time
     * ismInCircleButton = false means for END time
     */
    private boolean ismInCircleButton;

    //  ------Constants------
    private final String colon = ":";
    private final String UNIT_HR = "hr";
    private final String UNIT_MIN = "min";
    private final String WHITE_SPACE = " ";


    /**
     * listener to get change events when time changed
     */
    private OnTimeChangedListener mListener;
    /**
     * Last reported or set times; the center span text is computed from these, not from the
     * angles.
     */
    private int startHours = 0, startMins = 0, endHours = 0, endMins = 0;

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;

    /**
     * The other constructors end here; attrs and defStyle are passed only to the superclass, so
     * sizes and colors come from the defaults in initialize.
     */
    public CircularTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initialize();
    }

    /**
     * Returns Font Height based on font Size
     */
    private float getFontHeight(Paint paint) {
        // Measures the digit "1", so this is a digit's height without descenders; callers add half
        // of it to a baseline to center digits vertically.
        Rect r = new Rect();
        paint.getTextBounds("1", 0, 1, r);
        return (float) r.height();
    }

    /**
     * init variables
     */
    private void initialize() {
        LogUtil.d(TAG, "initialize");
        // ------------Night mode-----------------------
        if (Utils.isNightModeEnable(mContext)) {
            // Night mode changes four colors: the button fill, the track ring, the digits and the
            // center text; the others match the day branch.
            DEFAULT_CIRCLE_COLOR = 0xFFFF4081;
            DEFAULT_HIGHLIGHT_LINE_COLOR = 0xFF00BFFF;//# 00BFFF
            DEFAULT_TIMER_COLON_COLOR = 0xFF000000;//# 000
            DEFAULT_TIMER_TEXT_COLOR = 0xFF00FFFF;//# 00FFFF
            DEFAULT_TIMER_NUMBER_COLOR = 0xFFF4F4F4;//# F4F4F4
            DEFAULT_CIRCLE_BUTTON_COLOR = 0xFF212121;//# 212121
            DEFAULT_LINE_COLOR = 0xFFEC8414;//# EC8414
            DEFAULT_NUMBER_COLOR = 0xFF1E1E1E;//# 1E1E1E
            DEFAULT_START_TEXT_COLOR = 0xFF008000;//# 008000
            DEFAULT_END_TEXT_COLOR = 0xFFFF0000;//# FF0000
            DEFAULT_DIGIT_COLOR = 0xFFF4F4F4;//# F4F4F4
        } else {
            DEFAULT_CIRCLE_COLOR = 0xFFFF4081;
            DEFAULT_HIGHLIGHT_LINE_COLOR = 0xFF00BFFF;//# 00BFFF
            DEFAULT_TIMER_COLON_COLOR = 0xFF000000;//# 000
            DEFAULT_TIMER_TEXT_COLOR = 0xFF00FFFF;//# 00FFFF
            DEFAULT_TIMER_NUMBER_COLOR = 0xFF000000;//# 000
            DEFAULT_CIRCLE_BUTTON_COLOR = 0xFFFFFFFF;//# FFF
            DEFAULT_LINE_COLOR = 0xFFEC8414;//# EC8414
            DEFAULT_NUMBER_COLOR = 0xFFF3F5F9;//# F3F5F9
            DEFAULT_START_TEXT_COLOR = 0xFF008000;//# 008000
            DEFAULT_END_TEXT_COLOR = 0xFFFF0000;//# FF0000
            DEFAULT_DIGIT_COLOR = 0xFF000000;//# 000
        }

        // Each size is converted from dp with the display density, e.g. the 40 dp gap becomes 120
        // px at density 3.
        mGapBetweenCircleAndLine = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_GAP_BETWEEN_CIRCLE_AND_LINE, getContext().getResources().getDisplayMetrics());

        mNumberSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_NUMBER_SIZE, getContext().getResources().getDisplayMetrics());

        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH,
                getContext().getResources().getDisplayMetrics());

        mCircleButtonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CIRCLE_BUTTON_RADIUS, getContext().getResources().getDisplayMetrics());
        mCircleStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CIRCLE_STROKE_WIDTH, getContext().getResources().getDisplayMetrics());
        mTimerNumberSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TIMER_NUMBER_SIZE, getContext().getResources().getDisplayMetrics());
        mTimerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TIMER_TEXT_SIZE, getContext().getResources().getDisplayMetrics());

        mDigitSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_DIGIT_SIZE, getContext().getResources().getDisplayMetrics());

        // The static defaults are copied into instance fields here, so a later construction that
        // rewrites the statics leaves this view's colors unchanged.
        mCircleColor = DEFAULT_CIRCLE_COLOR;
        mCircleButtonColor = DEFAULT_CIRCLE_BUTTON_COLOR;
        mLineColor = DEFAULT_LINE_COLOR;
        mHighlightLineColor = DEFAULT_HIGHLIGHT_LINE_COLOR;
        mNumberColor = DEFAULT_NUMBER_COLOR;
        mTimerNumberColor = DEFAULT_TIMER_NUMBER_COLOR;
        mTimerTextColor = DEFAULT_TIMER_TEXT_COLOR;
        mStartTextColor = DEFAULT_START_TEXT_COLOR;
        mEndTextColor = DEFAULT_END_TEXT_COLOR;

        mDigitColor = DEFAULT_DIGIT_COLOR;

        mBorderBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimerNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimerColonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEndTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDigitLinePaint = new Paint();
        mDigitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBorderBlackPaint.setColor(Color.BLACK);
        mBorderBlackPaint.setStyle(Paint.Style.STROKE);
        mBorderBlackPaint.setStrokeWidth(0.5f);

        mStartTextPaint.setColor(mStartTextColor);
        mStartTextPaint.setTextSize(mNumberSize);
        mStartTextPaint.setTextAlign(Paint.Align.CENTER);
        mStartTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStartTextPaint.setStrokeWidth(0.5f);

        mEndTextPaint.setColor(mEndTextColor);
        mEndTextPaint.setTextSize(mNumberSize);
        mEndTextPaint.setTextAlign(Paint.Align.CENTER);
        mEndTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mEndTextPaint.setStrokeWidth(0.5f);

        rectTicks = new Rect();
        mDigitLinePaint.setColor(mDigitColor);
        mDigitLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDigitLinePaint.setStrokeWidth(Utils.dip(getContext(), 2));

        mDigitPaint.setColor(mDigitColor);
        mDigitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDigitPaint.setTextSize(mDigitSize);

        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mCircleStrokeWidth);

        mCircleButtonPaint.setColor(mCircleButtonColor);
        mCircleButtonPaint.setAntiAlias(true);
        mCircleButtonPaint.setStyle(Paint.Style.FILL);

        mLinePaint.setColor(mLineColor);
        // Button diameter plus 8 px, so the arc extends 4 px past each side of a button; a 20 dp
        // radius at density 3 gives 60 * 2 + 8 = 128 px.
        mLinePaint.setStrokeWidth(mCircleButtonRadius * 2 + 8);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mHighlightLinePaint.setColor(mHighlightLineColor);
        mHighlightLinePaint.setStrokeWidth(mLineWidth);

        mNumberPaint.setColor(mNumberColor);
        mNumberPaint.setTextSize(mNumberSize);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        mNumberPaint.setStyle(Paint.Style.STROKE);
        // Same width as the arc's stroke, so the arc drawn on the same radius covers the ring
        // exactly.
        mNumberPaint.setStrokeWidth(mCircleButtonRadius * 2 + 8);

        mTimerNumberPaint.setColor(mTimerNumberColor);
        mTimerNumberPaint.setTextSize(mTimerNumberSize);
        mTimerNumberPaint.setTextAlign(Paint.Align.CENTER);
        mTimerNumberPaint.setTypeface(FontFace.getFontFace(getContext()).getFontSemiBold());

        mTimerTextPaint.setColor(mTimerTextColor);
        mTimerTextPaint.setTextSize(mTimerTextSize);
        mTimerTextPaint.setTextAlign(Paint.Align.CENTER);

        mTimerColonPaint.setColor(DEFAULT_TIMER_COLON_COLOR);
        mTimerColonPaint.setTextAlign(Paint.Align.CENTER);
        mTimerColonPaint.setTextSize(mTimerNumberSize);

    }

    /**
     * Hit test for the end button: its center lies on the track radius at angle mCurrentRadian,
     * with sin giving the x offset and minus cos the y offset, so π/2 puts it at (mCx + radius,
     * mCy).
     */
    private boolean mInCircleButton(float x, float y) {
        // calculate the mCircleButton center coordinate，and calculate the distance between
        // (x,y) and mCircleButton center is less than mCircleButton radius
        float radius = mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine;
        float _x = (float) (mCx + Math.sin(mCurrentRadian) * radius);
        float _y = (float) (mCy - Math.cos(mCurrentRadian) * radius);
        return Math.sqrt((x - _x) * (x - _x) + (y - _y) * (y - _y)) < mCircleButtonRadius;
    }

    /**
     * Same test for the start button at mCurrentRadian1; on ACTION_DOWN the end button is tested
     * first, so where the two overlap the end button is grabbed.
     */
    private boolean mInCircleButton1(float x, float y) {
        // calculate the mCircleButton center coordinate，and calculate the distance between
        // (x,y) and mCircleButton center is less than mCircleButton radius
        float radius = mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine;
        float _x = (float) (mCx + Math.sin(mCurrentRadian1) * radius);
        float _y = (float) (mCy - Math.cos(mCurrentRadian1) * radius);
        return Math.sqrt((x - _x) * (x - _x) + (y - _y) * (y - _y)) < mCircleButtonRadius;
    }

    public float getmCurrentRadian() {
        return mCurrentRadian;
    }

    public float getmCurrentRadian1() {
        return mCurrentRadian1;
    }

    private static Shader gradient;

    @Override
    protected void onDraw(Canvas canvas) {
        // Asks the parent not to intercept touch events; this call runs on every draw.
        getParent().requestDisallowInterceptTouchEvent(true);

        LogUtil.i("onDraw", "------" + "\nmCx: " + mCx + "   mCy: " + mCy);
        LogUtil.i("onDraw", "mRadius: " + mRadius + "   mCircleStrokeWidth / 2: " + mCircleStrokeWidth / 2);
        LogUtil.i("onDraw", "mGapBetweenCircleAndLine: " + mGapBetweenCircleAndLine + "   act_radius: " + (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine));


        // Button and cap positions use this float center, while the circles use mCy, which
        // onMeasure fills by integer division.
        float cy = getMeasuredHeight() / 2f;

        // radius for orange thick circle
        float radiusThickOrangeCircle = (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine);
        // radius for outer black border
        float radiusOuterBlackBorder = (radiusThickOrangeCircle
                + (mGapBetweenCircleAndLine / 2)) + 2;
        // radius for inner black border
        float radiusInnerBlackBorder = (radiusThickOrangeCircle
                - (mGapBetweenCircleAndLine / 2)) - 2;

        LogUtil.i("onDraw", "------"
                + "\nradiusThickOrangeCircle: " + radiusThickOrangeCircle
                + "   \nradiusOuterBlackBorder: " + radiusOuterBlackBorder
                + "    \nradiusInnerBlackBorder: " + radiusInnerBlackBorder);
        // track circle and its borders
        canvas.save();

        // At density 3 the ring's 128 px stroke spans 64 px each side of this radius, while the
        // borders below sit 20 dp / 2... that is 60 + 2 = 62 px away, just inside its edges.
        canvas.drawCircle(mCx, mCy,
                radiusThickOrangeCircle, mNumberPaint);

        canvas.save();
        canvas.drawCircle(mCx, mCy, radiusOuterBlackBorder, mBorderBlackPaint);

        canvas.save();
        canvas.drawCircle(mCx, mCy,
                radiusInnerBlackBorder, mBorderBlackPaint);

        canvas.save();
        // ----------Highlighted arc from start to end ----------
        canvas.rotate(-90, mCx, mCy);
        // Bounds of the track circle, so the arc lies on the ring; the -90 degree rotation moves
        // drawArc's 0 degrees from 3 o'clock to the top, where radian 0 is.
        RectF blueArcRect = new RectF(mCx - (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine),
                mCy - (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine),
                mCx + (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine),
                mCy + (mRadius - mCircleStrokeWidth / 2 - mGapBetweenCircleAndLine));

        float angleStart = 0;
        float angleSwipe = 0;
        // When start is past end the span wraps through the top: start 300 degrees and end 60
        // degrees give a sweep of 360 - 300 + 60 = 120. Otherwise the sweep is end minus start,
        // e.g. 90 to 180 gives 90, and equal angles give 0.
        if (mCurrentRadian1 > mCurrentRadian) {
            angleStart = (float) Math.toDegrees(mCurrentRadian1);
            angleSwipe = ((float) Math.toDegrees(2 * (float) Math.PI) - (float)
                    Math.toDegrees(mCurrentRadian1)) + (float) Math.toDegrees(mCurrentRadian);
        } else {
            angleStart = (float) Math.toDegrees(mCurrentRadian1);
            angleSwipe = (float) Math.toDegrees(mCurrentRadian) - (float) Math.toDegrees(mCurrentRadian1);
        }

        canvas.drawArc(blueArcRect, angleStart, angleSwipe, false, mLinePaint);
        canvas.restore();

        // Line cap at the end position
        canvas.save();
        // A circle of radius 0.01 drawn with the arc's wide stroke becomes a dot as wide as the
        // stroke, which rounds off the arc at the end button.
        canvas.rotate((float) Math.toDegrees(mCurrentRadian), mCx, mCy);
        canvas.drawCircle(mCx, cy - mRadius + mCircleStrokeWidth / 2 + mGapBetweenCircleAndLine, 0.01f, mLinePaint);
        canvas.restore();

        // Line cap at the start position
        canvas.save();
        canvas.rotate((float) Math.toDegrees(mCurrentRadian1), mCx, mCy);
        canvas.drawCircle(mCx, cy - mRadius + mCircleStrokeWidth / 2 + mGapBetweenCircleAndLine, 0.01f, mLinePaint);
        canvas.restore();

        canvas.save();
        // Start and End buttons; the one being dragged is drawn last so it stays on top
        float marginTopStart = cy - mRadius + mCircleStrokeWidth / 2 + mGapBetweenCircleAndLine;
        // Half a digit's height added to the button's center y puts the label's baseline so the
        // text is centered on the button.
        float marginLeftStart = getFontHeight(mEndTextPaint) / 2;
        // True after the start button was grabbed, so this branch draws the end button first; the
        // else branch, used after grabbing the end button and before any grab, draws the start
        // button first.
        if (ismInCircleButton) {
            canvas.rotate((float) Math.toDegrees(mCurrentRadian), mCx, mCy);
            canvas.drawCircle(mCx, marginTopStart, mCircleButtonRadius, mCircleButtonPaint);
            canvas.drawText(getResources().getString(R.string.label_end), mCx, marginTopStart + marginLeftStart, mEndTextPaint);
            canvas.restore();

            canvas.save();
            canvas.rotate((float) Math.toDegrees(mCurrentRadian1), mCx, mCy);
            canvas.drawCircle(mCx, marginTopStart, mCircleButtonRadius, mCircleButtonPaint);
            canvas.drawText(getResources().getString(R.string.label_start), mCx, marginTopStart + marginLeftStart, mStartTextPaint);

        } else {
            canvas.rotate((float) Math.toDegrees(mCurrentRadian1), mCx, mCy);
            canvas.drawCircle(mCx, marginTopStart, mCircleButtonRadius, mCircleButtonPaint);
            canvas.drawText(getResources().getString(R.string.label_start), mCx, marginTopStart + marginLeftStart, mStartTextPaint);
            canvas.restore();

            canvas.save();
            canvas.rotate((float) Math.toDegrees(mCurrentRadian), mCx, mCy);
            canvas.drawCircle(mCx, marginTopStart, mCircleButtonRadius, mCircleButtonPaint);
            canvas.drawText(getResources().getString(R.string.label_end), mCx, marginTopStart + marginLeftStart, mEndTextPaint);
        }
        // Closes the save made for whichever button was drawn second in the branch above.
        canvas.restore();

        // Duration text in the center

        canvas.save();

        // Built from the stored start and end hours, so it shows the last reported or set times
        // rather than the current angles.
        String str_HoursMins = getHoursMinInStringFormat();
        canvas.drawText(str_HoursMins,
                mCx, mCy + getFontHeight(mTimerNumberPaint) / 2, mTimerNumberPaint);

        canvas.restore();

        canvas.save();
        // Clock digits every 3 hours
        Paint paint = mDigitPaint;

        // Only multiples of 3 are drawn, eight labels from 3 to 24. The angle runs
        // counterclockwise from 3 o'clock with y flipped, which puts 24 at the top, 6 at the
        // right, 12 at the bottom and 18 at the left, matching the buttons' clockwise-from-top
        // scale.
        for (int i = 1; i <= 24; i++) {

            if (i % 3 == 0) {
                double radian = Math.PI / 2 - i / 24.0 * 2.0 * Math.PI;


                String tick = String.valueOf(i);

                paint.getTextBounds(tick, 0, tick.length(), rectTicks);

                final int stringWidth = rectTicks.width();
                final float stringHeight = (float) rectTicks.height();

                // Labels sit 5 px plus 11 dp inside the inner border; mDigitPaint keeps the
                // default left alignment, so half the text width is subtracted to center it, and
                // half its height is added to the baseline.
                int posX = (int) (mCx + (radiusInnerBlackBorder - 5 - Utils.dip(getContext(), 11)) * Math.cos(radian)) - (stringWidth / 2);
                float posY = (int) (mCy - (radiusInnerBlackBorder - 5 - Utils.dip(getContext(), 11)) * Math.sin(radian)) + stringHeight / 2;

                canvas.drawText(tick, posX, posY, paint);
            }
        }
        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mCx = width / 2;
        mCy = height / 2;
        // With the defaults (40 dp gap, 0 stroke, 20 dp button) the first branch runs and mRadius
        // equals mCx, so the track radius is width/2 minus the gap: 540 - 120 = 420 px for a 1080
        // px wide view at density 3. The radius is taken from the width alone.
        if (mGapBetweenCircleAndLine + mCircleStrokeWidth >= mCircleButtonRadius) {
            mRadius = mCx - mCircleStrokeWidth / 2;
        } else {
            mRadius = mCx - (mCircleButtonRadius - mGapBetweenCircleAndLine - mCircleStrokeWidth / 2);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * radian is zero at the angle of 12PM, and increase clockwise
     *
     * @return radian, 0 - 2PI
     */
    private float getRadian(float x, float y) {
        // atan of the horizontal offset over the upward offset gives the angle from the top
        // between -π/2 and π/2. A point right of the center at its height divides by zero, and
        // atan of +∞ gives π/2.
        float radian = (float) Math.atan((x - mCx) / (mCy - y));
        // Below the center the angle is shifted by π: 10 px right and 10 px below gives atan(-1) =
        // -π/4, then 3π/4. Above and to the left, 2π is added, so -π/4 becomes 7π/4.
        if ((x > mCx && y > mCy) || (x < mCx && y > mCy)) {
            radian += Math.PI;
        } else if (x < mCx && y < mCy) {
            radian += 2 * Math.PI;
        }
        return radian;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ANDing getAction with getActionMasked leaves the masked action code, dropping any
        // pointer index bits.
        final int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each grab records in ismInCircleButton which button it took, for the draw order
                // and for reportCurrentTime. A down outside both buttons starts no drag, yet the
                // event is still consumed because the method returns true.
                if (mInCircleButton(event.getX(), event.getY()) && isEnabled()) {

                    mInCircleButton = true;
                    this.ismInCircleButton = false;

                    // Records the grab angle so the first move applies only the change from here.
                    mPreRadian = getRadian(event.getX(), event.getY());
                } else if (mInCircleButton1(event.getX(), event.getY()) && isEnabled()) {

                    mInCircleButton1 = true;
                    ismInCircleButton = true;

                    mPreRadian = getRadian(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float movedRadian;
                if (mInCircleButton && isEnabled()) {
                    float radian = getRadian(event.getX(), event.getY());
                    // Crossing the top between two events would look like a step of almost 2π;
                    // shifting the previous angle by a full turn keeps the step small. E.g.
                    // previous 350 degrees and new 10 degrees: previous becomes -10, so the button
                    // moves +20 degrees.
                    if (mPreRadian > Math.toRadians(270) && radian < Math.toRadians(90)) {
                        mPreRadian = (float) (mPreRadian - Math.PI * 2);
                    } else if (mPreRadian < Math.toRadians(90) && radian > Math.toRadians(270)) {
                        mPreRadian = (float) (mPreRadian + Math.PI * 2);
                    }
                    mCurrentRadian += (radian - mPreRadian);
                    mPreRadian = radian;
                    // Brings the angle back into the 0 to 2π range after the step.
                    if (mCurrentRadian > 2 * Math.PI) {
                        mCurrentRadian -= 2 * (float) Math.PI;
                    }
                    if (mCurrentRadian < 0) {
                        mCurrentRadian += 2 * (float) Math.PI;
                    }
                    movedRadian = mCurrentRadian;
                } else if (mInCircleButton1 && isEnabled()) {
                    // Same wrap handling as above, applied to the start button's angle.
                    float radian = getRadian(event.getX(), event.getY());
                    if (mPreRadian > Math.toRadians(270) && radian < Math.toRadians(90)) {
                        mPreRadian = (float) (mPreRadian - Math.PI * 2);
                    } else if (mPreRadian < Math.toRadians(90) && radian > Math.toRadians(270)) {
                        mPreRadian = (float) (mPreRadian + Math.PI * 2);
                    }
                    mCurrentRadian1 += (radian - mPreRadian);
                    mPreRadian = radian;
                    if (mCurrentRadian1 > 2 * Math.PI) {
                        mCurrentRadian1 -= 2 * (float) Math.PI;
                    }
                    if (mCurrentRadian1 < 0) {
                        mCurrentRadian1 += 2 * (float) Math.PI;
                    }
                    movedRadian = mCurrentRadian1;
                } else {
                    // A move without a grabbed button returns before the time update, listener
                    // call and redraw.
                    return true;
                }
                // A full turn maps to 3600 units, 150 per hour: π gives 1800, which
                // reportCurrentTime turns into 12:00.
                mCurrentTime = (int) (movedRadian * 60 * 60 / (2f * Math.PI));
                reportCurrentTime();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only the grabbed button's flag is cleared; ismInCircleButton keeps its value, so
                // the last grabbed button stays drawn on top.
                if (mInCircleButton && isEnabled()) {
                    mInCircleButton = false;
                } else if (mInCircleButton1 && isEnabled()) {
                    mInCircleButton1 = false;
                }
                break;
        }
        return true;
    }

    /**
     * Reports the dragged button's time to the listener. Only a drag reports it, so a redraw never
     * overwrites a time the screen took elsewhere (its time picker, a saved schedule).
     */
    private void reportCurrentTime() {
        // convert time value to hours (150 units per hour)
        int hours = mCurrentTime / 150;
        int act_Min;
        // The stored hours and minutes are updated inside this check, so without a listener the
        // center text keeps its previous times.
        if (mListener != null) {
            // The remainder, 0 to 149, times 10/25 gives minutes 0 to 59: 1000 units give 6 hours
            // with 100 left, which is 40 minutes, shown as "06:40".
            act_Min = (mCurrentTime - hours * 150) * 10 / 25;
            // Values under 10 get a leading zero, so both parts are two digits.
            String strTimer = String.valueOf((hours < 10) ? "0" + hours : hours) + colon +
                    String.valueOf((act_Min < 10) ? "0" + act_Min : act_Min);

            LogUtil.i("onTouchEvent", "General--> hours: " + hours + "  mins: " + act_Min);

            // ismInCircleButton is true only while the start button (mCurrentRadian1) was the last
            // one grabbed, and false for the end button (mCurrentRadian).
            if (ismInCircleButton) {
                startHours = hours;
                startMins = act_Min;
                mListener.start(strTimer, hours, act_Min);
            } else {
                endHours = hours;
                endMins = act_Min;
                mListener.end(strTimer, hours, act_Min);
            }
        }
    }

    /**
     * @return Display time in String eg. "3hr 37min"
     */
    private String getHoursMinInStringFormat() {
        int hours = 0;
        int minutes = 0;

        // The span wraps past midnight. For example, start 22:30 and end 2:00 gives 3hr 30min.
        int span = ((endHours - startHours) * 60 + endMins - startMins + 24 * 60) % (24 * 60);
        hours = span / 60;
        minutes = span % 60;

        String hoursStr = hours + UNIT_HR;
        String minsStr = minutes + UNIT_MIN;

        LogUtil.i("onDraw", "-------------------------->"
                + "\nstartHours: " + startHours + "  startMins: " + startMins
                + " || endHours: " + endHours + "  endMins: " + endMins
                + " || hrsString: " + hoursStr + "  minString: " + minsStr);
        return hoursStr + WHITE_SPACE + minsStr;
    }

    /**
     * Only the stored hours and minutes are cleared. Radians and mCurrentTime stay.
     */
    public void resetTimer() {
        startHours = 0;
        startMins = 0;
        endHours = 0;
        endMins = 0;
        // After this redraw the center reads 0hr 0min.
        invalidate();
    }

    /**
     * Shows a start and end time taken elsewhere (a time picker, a saved schedule): the span in the
     * center and both buttons at their times.
     */
    public void setStartEndTime(Calendar start, Calendar end) {
        startHours = start.get(Calendar.HOUR_OF_DAY);
        startMins = start.get(Calendar.MINUTE);
        endHours = end.get(Calendar.HOUR_OF_DAY);
        endMins = end.get(Calendar.MINUTE);
        // Minutes of the day scaled to a full turn: 18:00 is 1080 of 1440 minutes, giving 3π/2.
        // The start angle is set directly and the end angle through setmCurrentRadian, whose
        // invalidate redraws both; the listener is not called.
        mCurrentRadian1 = (float) ((startHours * 60 + startMins) * 2 * Math.PI / (24 * 60));
        setmCurrentRadian((float) ((endHours * 60 + endMins) * 2 * Math.PI / (24 * 60)));
    }

    /**
     * set listener to get the change while time changed
     *
     * @param listener listener to get the change while time changed
     */
    public void setOnTimeChangedListener(OnTimeChangedListener listener, boolean isInitCallback) {
        // A null listener is ignored and the previous listener stays in place.
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Also sets mCurrentTime from this radian. For example, PI/2 gives 900, which is 06:00.
     */
    public void setmCurrentRadian(float mCurrentRadian) {
        this.mCurrentRadian = mCurrentRadian;
        // Set the seeking at initial Value
        mCurrentTime = (int) (mCurrentRadian * 60 * 60 / (2f * Math.PI));
        invalidate();
    }

    /**
     * Unlike setmCurrentRadian, this neither recomputes mCurrentTime nor requests a redraw, so the
     * start button moves on the next draw.
     */
    public void setmCurrentRadian1(float mCurrentRadian1) {
        this.mCurrentRadian1 = mCurrentRadian1;
    }

    /**
     * set current time value
     *
     * @param startTime setting current time value
     */
    public void setStartTime(long startTime) {
        // Takes the scale used by drags, 150 units per hour, so 900 stands for 06:00.
        mCurrentTime = (int) startTime;
        invalidate();
    }

    /**
     * listener to get change details while time changing
     */
    public interface OnTimeChangedListener {
        /**
         * end is called while the end button is dragged and start while the start button is, each
         * with zero-padded "HH:MM" text plus the hours and minutes it was built from; minutes run
         * 0 to 59.
         */
        void end(String time, int hrs, int mins);

        void start(String time, int est_hrs, int est_mins);
    }
}

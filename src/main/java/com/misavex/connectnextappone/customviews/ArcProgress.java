/*
 * Draws a circular temperature gauge: a gradient arc track, a needle image rotated to the current
 * value, the value as horizontally centred text with an optional suffix, and optional text near
 * the bottom. The range comes from the climate data in GenericModel when present, else 18 to 30,
 * and setMax and setProgress store values shifted by the minimum, so the drawing works in steps
 * above it. Each setter stores a field and calls the overridden invalidate, which rebuilds the
 * paints before a redraw. onMeasure sizes the arc rectangle and decodes the needle, and onLayout
 * records the centre; onDraw reads both, so measure and layout must run before the first draw. A
 * separate path-based drawTriangle and several coordinate helpers scale offsets by the
 * screen-diagonal ratio in scalingDistance.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.ImageCompression;
import com.misavex.connectnextappone.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ArcProgress extends View {
    private static int[] colors = {Color.parseColor("#e64a4a"), Color.parseColor("#ac9ad2"), Color.parseColor("#2ac2f0")};
    private static float[] positions = {0, 0.70f, 1.0f};
    /**
     * Ratio of the device screen diagonal to a 540 by 960 diagonal. setDistance rewrites it at the
     * start of every onDraw and extrapolatepointWithDistance reads it. It holds 50 until the first
     * draw, and because it is static it is shared by every instance.
     */
    public static float scalingDistance = 50;
    /**
     * Needle image, decoded again on every onMeasure with sampling based on the arc rectangle
     * size. drawUpdatedTriangle draws it, so onDraw needs a measure pass first.
     */
    private Bitmap needle;
    private int x, y;
    private Paint linePaint;
    /**
     * Reused for each needle draw; drawUpdatedTriangle resets it before it builds the transform,
     * so no earlier rotation carries over.
     */
    private Matrix matrix = new Matrix();
    private Paint tempPaint;
    private float deg = 3;
    private float strokeWidth;
    private float suffixTextSize;
    private float bottomTextSize;
    private String bottomText;
    private float textSize;
    private int textColor;
    /**
     * Number of shifted steps the arc spans. setMax stores max + 1 - minTemperature, so a maximum
     * of 30 with a minimum of 18 gives 13.
     */
    private float max;
    /**
     * Value shifted by minTemperature, plus 0.5 while inside the range, as setProgress leaves it.
     * onDraw takes the 0.5 off and adds the minimum back for the text.
     */
    private float progress = 0;
    private int finishedStrokeColor;
    private int unfinishedStrokeColor;
    private float arcAngle;
    private String suffixText = "";
    private float suffixTextPadding;
    /**
     * Height from the bottom of the arc circle up to the chord across the arc's open gap.
     * onMeasure sets it and onDraw uses it to place the bottom text.
     */
    private float arcBottomHeight;
    private final int default_finished_color = Color.parseColor("#2B6ACF");
    private final int default_unfinished_color = Color.parseColor("#d5d5d8");
    private final int colorMantee = Color.parseColor("#999999");
    private int default_text_color = Color.BLACK;
    /**
     * Upper value passed to setMax when the layout gives none. The constructor replaces it with
     * the model's maximum temperature when a range is available.
     */
    private float default_max = 30;
    /**
     * onDraw always draws the background track over this angle plus 2, whatever arcAngle holds.
     * arcAngle only drives the start angle and the progress sweep.
     */
    private final float default_arc_angle = 289;
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; a key changed in one
     * must change in the other.
     */
    private static final String INSTANCE_STATE = "saved_instance";
    private static final String INSTANCE_STROKE_WIDTH = "stroke_width";
    private static final String INSTANCE_SUFFIX_TEXT_SIZE = "suffix_text_size";
    private static final String INSTANCE_SUFFIX_TEXT_PADDING = "suffix_text_padding";
    private static final String INSTANCE_BOTTOM_TEXT_SIZE = "bottom_text_size";
    private static final String INSTANCE_BOTTOM_TEXT = "bottom_text";
    private static final String INSTANCE_TEXT_SIZE = "text_size";
    private static final String INSTANCE_TEXT_COLOR = "text_color";
    private static final String INSTANCE_PROGRESS = "progress";
    private static final String INSTANCE_MAX = "max";
    private static final String INSTANCE_FINISHED_STROKE_COLOR = "finished_stroke_color";
    private static final String INSTANCE_UNFINISHED_STROKE_COLOR = "unfinished_stroke_color";
    private static final String INSTANCE_ARC_ANGLE = "arc_angle";
    private static final String INSTANCE_SUFFIX = "suffix";
    /**
     * Bounds of the arc circle. onMeasure insets them by half the stroke width on every side so
     * the stroke stays inside the view.
     */
    private RectF rectF = new RectF();
    private float radius;
    /**
     * View centre from onLayout. onDraw places the needle around this point.
     */
    private float midx, midy;
    private String autoText = "AUTO";
    /**
     * Lower end of the shown range. setMax and setProgress subtract it, so it must be set before
     * either runs, as the constructor does before reading attributes.
     */
    private float minTemperature;
    private float maxTemperature;
    private int autoTextColor;
    private Typeface fontMedium;
    private float default_text_size;
    /**
     * Suggested minimum width and height, 100dp in pixels.
     */
    private final int min_size;
    private final float default_suffix_text_size;
    private final float default_suffix_padding;
    private final String default_suffix_text;
    private final float default_bottom_text_size;
    private final float default_stroke_width;
    private float autoTextSize;
    /**
     * Static, so every instance shares it. It is built once, from the measured width of the first
     * view that draws, and later views of other widths reuse that same gradient.
     */
    private static Shader gradient;
    protected Paint textPaint;
    private Paint paint;
    private Context context;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. The temperature range is set first because
     * initByAttributes calls setMax and setProgress, which read minTemperature. The pixel defaults
     * come next because the attribute reads fall back to them. initPainters runs last, once every
     * size and colour field holds its final value.
     */
    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        minTemperature = 18;
        maxTemperature = 30;
        // Any exception while reading the model is printed and ignored. The fields keep whatever
        // was assigned before the throw, 18 and 30 if nothing was.
        try {
            if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                minTemperature = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                maxTemperature = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                // The top of the range, the upper value setMax takes. The int casts above truncate
                // fractional limits first.
                default_max = maxTemperature;
                LogUtil.d("Climate", "ArcProgress: maxTemp:" + maxTemperature + ", MinTemp:" + minTemperature);
            }
        } catch (Exception ace) {
            ace.printStackTrace();
        }
        autoTextColor = ContextCompat.getColor(context, R.color.colorMountainMeadow);
        default_text_color = ContextCompat.getColor(context, R.color.black);
        fontMedium = FontFace.getFontFace(context).getFontMedium();
        default_text_size = Utils.sp2px(getResources(), 18);
        min_size = (int) Utils.dp2px(getResources(), 100);
        // This second assignment, 35sp, replaces the 18sp one above and is the default text size
        // actually used.
        default_text_size = Utils.sp2px(getResources(), 35);
        default_suffix_text_size = Utils.sp2px(getResources(), 15);
        default_suffix_padding = Utils.dp2px(getResources(), 2);
        default_suffix_text = "";
        default_bottom_text_size = Utils.sp2px(getResources(), 10);
        default_stroke_width = Utils.dp2px(getResources(), 10);
        autoTextSize = Utils.sp2px(getResources(), 15);


        // The TypedArray is recycled right after initByAttributes, so nothing may keep it beyond
        // that call.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArcProgress, defStyleAttr, 0);
        initByAttributes(attributes);
        attributes.recycle();
        initPainters();
    }

    /**
     * Copies each styled attribute into its field, falling back to the defaults prepared in the
     * constructor. setMax runs before setProgress because setProgress wraps its value against
     * getMax.
     */
    protected void initByAttributes(TypedArray attributes) {
        finishedStrokeColor = attributes.getColor(R.styleable.ArcProgress_arc_finished_color, default_finished_color);
        unfinishedStrokeColor = attributes.getColor(R.styleable.ArcProgress_arc_unfinished_color, default_unfinished_color);
        textColor = attributes.getColor(R.styleable.ArcProgress_arc_text_color, default_text_color);
        textSize = attributes.getDimension(R.styleable.ArcProgress_arc_text_size, default_text_size);
        arcAngle = attributes.getFloat(R.styleable.ArcProgress_arc_angle, default_arc_angle);
        setMax(attributes.getFloat(R.styleable.ArcProgress_arc_max, default_max));
        setProgress(attributes.getFloat(R.styleable.ArcProgress_arc_progress, 0));
        strokeWidth = attributes.getDimension(R.styleable.ArcProgress_arc_stroke_width, default_stroke_width);
        suffixTextSize = attributes.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, default_suffix_text_size);
        // A missing or empty suffix attribute becomes the empty default. The attribute is read a
        // second time only when it is non-empty.
        suffixText = TextUtils.isEmpty(attributes.getString(R.styleable.ArcProgress_arc_suffix_text)) ? default_suffix_text : attributes.getString(R.styleable.ArcProgress_arc_suffix_text);
        suffixTextPadding = attributes.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, default_suffix_padding);
        bottomTextSize = attributes.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, default_bottom_text_size);
        bottomText = attributes.getString(R.styleable.ArcProgress_arc_bottom_text);
    }

    /**
     * Builds three paints: textPaint for every text, whose size onDraw changes for each string;
     * paint as the stroke for both arcs; and linePaint, 10 px wide. The overridden invalidate
     * calls this on every redraw request, so paints always match the current fields.
     */
    protected void initPainters() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(fontMedium);
        textPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setColor(default_unfinished_color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(colorMantee);
        linePaint.setStrokeWidth(10);
    }

    @Override
    public void invalidate() {
        initPainters();
        super.invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshes the shared scalingDistance from the current screen size before anything uses
        // it.
        setDistance();
        // A zero or negative value is drawn as 0.01, so the progress arc always has a small
        // positive sweep.
        float progress = this.progress <= 0 ? 0.01f : this.progress;
        // Centres the arc on 270 degrees, the top of the canvas circle. With arcAngle 289 the arc
        // starts at 270 - 144.5 = 125.5 degrees, at the lower left, and runs clockwise.
        float startAngle = 270 - arcAngle / 2f;

        // Share of the arc already covered. With a progress of 4.5 and a max of 13, the sweep is
        // 4.5 / 13 * 289 ≈ 100 degrees.
        float sweepAngle = (progress / getMax()) * arcAngle;
        float progressStartAngle = startAngle;
        if (progress == 0) progressStartAngle = 0.01f;

        if (gradient == null) {

            // An angle of 0 gives a cosine of 1 and a sine of 0, so the gradient runs horizontally
            // from x = 0 to the measured width, with its three colours at 0, 0.5 and 1.
            double angle = Math.toRadians(0);
            double cosx = Math.cos(angle) * getMeasuredWidth();
            double siny = Math.sin(angle) * getMeasuredWidth();
            gradient = new LinearGradient(0, 0, (float) cosx, (float) siny,
                    new int[]{Color.parseColor("#2ac2f0"), Color.parseColor("#ac9ad2"), Color.parseColor("#e64a4a")},
                    new float[]{0, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        }


        paint.setShader(gradient);

        // Draws the full background track, 291 degrees from the start angle, using the gradient
        // shader.
        canvas.drawArc(rectF, startAngle, default_arc_angle + 2, false, paint);
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, getMeasuredHeight(), getMeasuredHeight(),
                    new int[]{Color.parseColor("#2ac2f0"), Color.parseColor("#ac9ad2"), Color.parseColor("#e64a4a")},
                    new float[]{-.20f, 0.4f, 1.0f}, Shader.TileMode.MIRROR);
        }

        // Draws the progress arc over the track with the same paint and shader, from the start
        // angle through sweepAngle.
        canvas.drawArc(rectF, progressStartAngle, sweepAngle, false, paint);


        double startpointx = Math.cos(default_arc_angle + sweepAngle);
        double startpointy = Math.sin(default_arc_angle + sweepAngle);
        if (sweepAngle >= 0) {
            // Pulls the needle 16dp inside the arc radius.
            float giveTailToPointer = getResources().getDisplayMetrics().density * 16;
            double triAngle = 0d;
            if (sweepAngle != 0) {
                // Converts the arc end into a bearing clockwise from 12 o'clock. With arcAngle
                // 289, the end sits at canvas angle 125.5 + sweep, which as a bearing is sweep -
                // 144.5. This expression gives sweep - 125.5 - 18 = sweep - 143.5, about a degree
                // further along. For a sweep of 100 that is -43.5 degrees, to the upper left.
                triAngle = (float) Math.toRadians((sweepAngle - progressStartAngle - 18));
            } else {
                triAngle = Math.toRadians(0);
            }

            double sin = Math.sin(triAngle);
            double cos = Math.cos(triAngle);

            // needle position on the arc, pulled inward from the radius
            float needleX = (float) (midx + (radius - giveTailToPointer) * Math.sin(triAngle));
            // Using sin for x and minus cos for y measures the bearing clockwise from the top with
            // screen y growing downward. A bearing of 0 puts the needle straight above the centre.
            float needleY = (float) (midy - (radius - giveTailToPointer) * Math.cos(triAngle));
            // The raw sweep, not the bearing, decides the needle's rotation and its nudge band.
            drawUpdatedTriangle(canvas, linePaint, needleX, needleY, 19, sweepAngle);
        }
        // Undoes the 0.5 that setProgress added. Below zero reads LO and above the range reads HI.
        // Otherwise the minimum is added back: with a range of 18 to 30, a progress of 4.5 gives
        // tmp 4 and the text 22.0.
        float tmp = getProgress() - 0.5f;
        String text;
        if (tmp < 0) {
            text = "LO";
        } else if (tmp > maxTemperature - minTemperature) {
            text = "HI";
        } else {
            text = String.valueOf(tmp + minTemperature);
        }
        if (!TextUtils.isEmpty(text)) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // The sum of descent and the negative ascent is negative. Subtracting it moves the
            // baseline down, so the glyphs sit vertically centred in the view.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = (getHeight() - textHeight) / 2.0f;
            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, textBaseline, textPaint);

            textPaint.setTextSize(suffixTextSize);
            float suffixHeight = textPaint.descent() + textPaint.ascent();
            // The suffix begins right of the view's centre by the measured width of the value text
            // plus the padding. Its baseline shifts by the difference between the two text
            // heights, so its top sits roughly level with the top of the main value.
            canvas.drawText(suffixText, getWidth() / 2.0f + textPaint.measureText(text) + suffixTextPadding, textBaseline + textHeight - suffixHeight, textPaint);
        }

        if (arcBottomHeight == 0) {
            // Fallback for when onMeasure has not filled the value. It is the radius times 1 -
            // cos(half the gap). For a 289-degree arc in a 300 px view: 150 * (1 - cos 35.5°) ≈
            // 27.9 px.
            arcBottomHeight = getWidth() / 2f * (float) (1 - Math.cos((360 - arcAngle) / 2f / 180 * Math.PI));
        }

        if (!TextUtils.isEmpty(getBottomText())) {
            textPaint.setTextSize(bottomTextSize);
            // Centres the bottom text vertically on the line arcBottomHeight above the view's
            // bottom edge.
            float bottomTextBaseline = getHeight() - arcBottomHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(getBottomText(), (getWidth() - textPaint.measureText(getBottomText())) / 2.0f, bottomTextBaseline, textPaint);
        }

    }

    public float getArcAngle() {
        return this.arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        // Changes the start angle and the progress sweep; the background track length stays tied
        // to default_arc_angle.
        this.arcAngle = arcAngle;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        // Values of zero or below are ignored and the old max stays. Otherwise the stored max
        // counts steps from the minimum, inclusive: 30 with a minimum of 18 stores 30 + 1 - 18 =
        // 13.
        if (max > 0) {
            this.max = max + 1;
            try {
                this.max = this.max - this.minTemperature;
                invalidate();
            } catch (Exception ace) {
                ace.printStackTrace();
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        try {
            DecimalFormat format = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            this.progress = Float.valueOf(format.format(progress));
            // Shifts the value to steps above the minimum. With a range of 18 to 30: 22 becomes 4
            // and then 4.5, 17 becomes -1 and is clamped to 0, and 31 becomes 13 with no half
            // added, which onDraw shows as HI.
            this.progress = progress - minTemperature;
            if (this.progress < 0) {
                this.progress = 0;
            } else if (this.progress <= maxTemperature - minTemperature) {
                this.progress = this.progress + .5f;
            }
            // A value beyond max wraps around. With a max of 13, 32 shifts to 14 and becomes 14 %
            // 13 = 1.
            if (this.progress > getMax()) {
                this.progress %= getMax();
            }
            invalidate();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public float getSuffixTextSize() {
        return suffixTextSize;
    }

    public void setSuffixTextSize(float suffixTextSize) {
        this.suffixTextSize = suffixTextSize;
        invalidate();
    }

    public float getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public String getSuffixText() {
        return suffixText;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public float getSuffixTextPadding() {
        return suffixTextPadding;
    }

    public void setSuffixTextPadding(float suffixTextPadding) {
        this.suffixTextPadding = suffixTextPadding;
        invalidate();
    }


    /**
     * Both suggested minimums are min_size, 100dp.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return min_size;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return min_size;
    }

    /**
     * Records the view size and its centre. The halves use int division, so a 301 px width gives a
     * midx of 150.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        x = getWidth();
        y = getHeight();
        midx = getWidth() / 2;
        midy = getHeight() / 2;


    }

    /**
     * Sizes the arc from the measure spec sizes, not from the suggested minimums. The radius is
     * half the width, so the gauge is laid out for a square or wider view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Insets the circle by half the stroke width, because a stroke is centred on its path and
        // would otherwise be clipped at the edges.
        rectF.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, MeasureSpec.getSize(heightMeasureSpec) - strokeWidth / 2f);
        radius = width / 2f;
        // Same gap formula as in onDraw. For a 300 px width and a 289-degree arc: 150 * (1 - cos
        // 35.5°) ≈ 27.9 px.
        arcBottomHeight = radius * (float) (1 - Math.cos((360 - arcAngle) / 2f / 180 * Math.PI));
        // Decodes the needle bitmap sized against the arc rectangle, on every measure pass.
        needle = decodeSampledBitmapFromResource(context.getResources(), R.drawable.ic_cn_ccm_up, (int) rectF.width(), (int) rectF.height());
    }

    /**
     * Wraps the superclass state with the style fields. Progress and max are written as held
     * internally, already shifted by the minimum.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(INSTANCE_STROKE_WIDTH, getStrokeWidth());
        bundle.putFloat(INSTANCE_SUFFIX_TEXT_SIZE, getSuffixTextSize());
        bundle.putFloat(INSTANCE_SUFFIX_TEXT_PADDING, getSuffixTextPadding());
        bundle.putFloat(INSTANCE_BOTTOM_TEXT_SIZE, getBottomTextSize());
        bundle.putString(INSTANCE_BOTTOM_TEXT, getBottomText());
        bundle.putFloat(INSTANCE_TEXT_SIZE, getTextSize());
        bundle.putInt(INSTANCE_TEXT_COLOR, getTextColor());
        bundle.putFloat(INSTANCE_PROGRESS, getProgress());
        bundle.putFloat(INSTANCE_MAX, getMax());
        bundle.putInt(INSTANCE_FINISHED_STROKE_COLOR, getFinishedStrokeColor());
        bundle.putInt(INSTANCE_UNFINISHED_STROKE_COLOR, getUnfinishedStrokeColor());
        bundle.putFloat(INSTANCE_ARC_ANGLE, getArcAngle());
        bundle.putString(INSTANCE_SUFFIX, getSuffixText());
        return bundle;

    }

    /**
     * Only a Bundle made by onSaveInstanceState is unpacked; any other state goes straight to the
     * superclass.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            strokeWidth = bundle.getFloat(INSTANCE_STROKE_WIDTH);
            suffixTextSize = bundle.getFloat(INSTANCE_SUFFIX_TEXT_SIZE);
            suffixTextPadding = bundle.getFloat(INSTANCE_SUFFIX_TEXT_PADDING);
            bottomTextSize = bundle.getFloat(INSTANCE_BOTTOM_TEXT_SIZE);
            bottomText = bundle.getString(INSTANCE_BOTTOM_TEXT);
            textSize = bundle.getFloat(INSTANCE_TEXT_SIZE);
            textColor = bundle.getInt(INSTANCE_TEXT_COLOR);
            try {
                // setMax runs before setProgress because setProgress wraps its value against
                // getMax. A failure here is printed and the old max stays.
                setMax(bundle.getInt(INSTANCE_MAX));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setProgress(bundle.getFloat(INSTANCE_PROGRESS));
            finishedStrokeColor = bundle.getInt(INSTANCE_FINISHED_STROKE_COLOR);
            unfinishedStrokeColor = bundle.getInt(INSTANCE_UNFINISHED_STROKE_COLOR);

            suffixText = bundle.getString(INSTANCE_SUFFIX);
            // Rebuilds the paints so the restored sizes and colours take effect before the next
            // draw.
            initPainters();
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    // finding the angle of a line between two points eg./  x2 = line point , x1 = origin
    public static float GetAngleOfLineBetweenTwoPoints(float x1, float x2, float y1, float y2) {
        // Angle in degrees from the first point to the second, with the parameters ordered x1, x2,
        // y1, y2. For instance x1 = 0, x2 = 1, y1 = 0, y2 = 1 gives 45.
        float xDiff = x2 - x1;
        float yDiff = y2 - y1;
        return (float) (Math.atan2(yDiff, xDiff) * (180 / Math.PI));
    }


    /**
     * Direction in radians from the second point to the first, through atan2 of the y and x
     * differences.
     */
    private float getSlope(float x1, float y1, float x2, float y2) {
        return (float) Math.atan2((y1 - y2), (x1 - x2));
    }

    /**
     * Euclidean distance between the two points; setDistance uses it for the screen diagonals.
     */
    private float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Places the needle bitmap on the canvas. It moves the image's pivot to its middle, rotates
     * it, nudges it by 8 px according to the sweep band, then moves it to the given point. The
     * length argument and the paint are not used in the drawing.
     */
    private void drawUpdatedTriangle(Canvas canvas, Paint linePaint, float stopX, float stopY, int length, float angle) {
        matrix.reset();
        // Both offsets use the bitmap's width, so the pivot lies half the width in from the left
        // edge and half the width down from the top.
        matrix.postTranslate(-needle.getWidth() / 2, -needle.getWidth() / 2);
        // Canvas rotation is clockwise. Turning by sweep - 144 points the image's upward direction
        // roughly along the arc-end bearing, which is sweep - 144.5 for a 289-degree arc, so the
        // image lines up with the radius.
        matrix.postRotate(angle - 144);
        // Sweeps from 0 to 110 shift the needle 8 px right, above 110 up to 190 shift it 8 px
        // down, and anything larger shifts it 8 px left.
        if (angle >= 0 && angle <= 110) {
            stopX += 8;
        } else if (angle > 110 && angle <= 190) {
            stopY += 8;
        } else {
            stopX -= 8;
        }
        matrix.postTranslate(stopX, stopY);
        canvas.drawBitmap(needle, matrix, null);
    }

    /**
     * Linear interpolation along the line through (x1, y1) and (x2, y2), evaluated at x. For
     * instance (0, 0), (2, 4) and x = 1 give 2. Equal x1 and x2 divide by zero in float
     * arithmetic, which yields infinity or NaN rather than an exception.
     */
    private float extrapolateY(float x2, float y2, float x1, float y1, float x) {
        float x21 = x2 - x1;
        float xRange = x - x1;
        float y21 = y2 - y1;
        float y = (xRange / x21) * y21 + y1;
        return y;
    }

    private float getXCoordinate(double xCoor) {
        // The pixel width is divided by 540 in int arithmetic before the cast, so 1080 gives a
        // factor of 2 but 720 gives 1.
        return (float) ((float) (Resources.getSystem().getDisplayMetrics().widthPixels / 540) * xCoor);
    }

    private float getXCoordinate(float xCoor) {
        int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Same int-division factor as the double overload; the screen height read above it does
        // not enter the result.
        return Resources.getSystem().getDisplayMetrics().widthPixels / 540 * xCoor;
    }

    private float getYCoordinate(double yCoordinate) {
        // Factor of the screen height over 960, taken in int arithmetic, so 1920 gives 2 and 1280
        // gives 1.
        return (float) ((float) (Resources.getSystem().getDisplayMetrics().heightPixels / 960) * yCoordinate);
    }

    private float getYCoordinate(float yCoordinate) {
        return Resources.getSystem().getDisplayMetrics().heightPixels / 960 * yCoordinate;
    }

    private void display() {
        // Logs the screen width and height each prefixed by the reference numbers 540 and 960;
        // drawTriangle calls it.
        int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        LogUtil.e("Width", " 540" + Resources.getSystem().getDisplayMetrics().widthPixels);
        LogUtil.e("height", "960" + deviceHeight);
    }

    // ratio of the screen diagonal to the 540x960 reference diagonal
    private void setDistance() {
        // A 1080 by 1920 screen has twice the 540 by 960 diagonal, so scalingDistance becomes 2; a
        // 540 by 960 screen gives 1.
        int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float distanceinDevice = calculateDistance(0f, 0f, deviceWidth, deviceHeight);
        float distanceOnFigma = calculateDistance(0f, 0f, 540f, 960f);
        scalingDistance = distanceinDevice / distanceOnFigma;
    }


    /**
     * Moves from startpoint toward endpoint by scalingDistance times the gap: start + s * (end -
     * start). With start 100, end 110 and s = 2 the result is 120. At s = 1 the formula would give
     * end as well, so that branch only skips the arithmetic.
     */
    private float extrapolatepointWithDistance(float startpoint, float endpoint) {
        float extrapolatedPoint;
        if (scalingDistance == 1) {
            extrapolatedPoint = endpoint;
        } else {
            extrapolatedPoint = ((1 - scalingDistance) * startpoint) + (scalingDistance * endpoint);
        }
        return extrapolatedPoint;
    }


    /**
     * Decodes a resource in two passes so the full-size image is never loaded.
     */
    private static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass returns no bitmap and only fills the options'
        // outWidth and outHeight, which the sample-size calculation reads.
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = ImageCompression.calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * Draws a triangle path whose tip is at (stopX, stopY), with its other two corners chosen by
     * 10-degree bands of the angle. Each band has its own multipliers for the offsets, and every
     * corner is scaled against the tip by extrapolatepointWithDistance, so offsets grow with the
     * screen diagonal. onDraw does not call this method.
     */
    public void drawTriangle(Canvas canvas, Paint linePaint, float stopX, float stopY, int length, float angle) {
        display();
        Path path = new Path();
        // Math.cos and Math.sin take the angle in radians; the offsets are the two sides of a
        // right triangle whose hypotenuse is length.
        float x_addition = (float) (length * Math.cos(angle));
        float y_addition = (float) (length * Math.sin(angle));
        LogUtil.e("DrawTriangle", "progress is " + progress);
        LogUtil.e("DrawTriangle", "sweep angle is " + angle);
        LogUtil.e("DrawTriangle", "x Addition " + x_addition);
        LogUtil.e("DrawTriangle", "y Addition " + y_addition);

        LogUtil.d("DrawTriangle", "stopX::" + stopX);
        LogUtil.d("DrawTriangle", "stopY::" + stopY);
        // Both offsets are made non-negative, so each band below chooses the direction with an
        // explicit plus or minus.
        if (x_addition < 0) {
            x_addition *= -1;
        }
        if (y_addition < 0) {
            y_addition *= -1;
        }

        // shift the tip by 10 depending on which part of the arc the angle falls in
        if (angle >= 0 && angle <= 110) {
            stopX += 10;
        } else if (angle > 110 && angle <= 190) {
            stopY += 10;
        } else {
            stopX -= 10;
        }
        // A non-zero angle goes through the bands. Each band moves to the tip, draws lines to two
        // corners, and moves back to the tip; close then joins the last corner back to the first
        // point of that contour.
        if (angle != 0) {
            if (angle > 0 && angle <= 20) {
                LogUtil.d("DrawTriangle", " for 18.5");
                path.moveTo(stopX, stopY);
                // Example of the corner scaling: with a stopY of 200, a y_addition of 10 and a
                // scalingDistance of 2, the end 199 becomes 200 + 2 * (199 - 200) = 198.
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - (y_addition * 0.1)));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - (y_addition * 0.9)));
                // In this band the x offsets are fixed pixel amounts, 19 and 6, rather than
                // multiples of x_addition.
                float triangleX1 = extrapolatepointWithDistance(stopX, stopX + 19);
                float triangleX2 = extrapolatepointWithDistance(stopX, stopX + 6);
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 20 && angle <= 30) {
                LogUtil.d("DrawTriangle", " for 19");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, stopY);
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - (y_addition * 5.0)));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + (x_addition * 0.9)));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.4));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 30 && angle <= 40) {
                path.moveTo(stopX, stopY);
                LogUtil.d("DrawTriangle", " for 19.5");
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + (y_addition * 0.5)));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - (y_addition * 0.5)));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 3.7));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 3.2));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 40 && angle <= 50) {
                path.moveTo(stopX, stopY);
                LogUtil.d("DrawTriangle", " for 20");
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.6));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 1.8));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.9));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.8));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 50 && angle <= 60) {
                LogUtil.d("DrawTriangle", " for 20.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + (y_addition * 0.65)));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - (y_addition * 0.65)));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 2.3));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 2.3));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 60 && angle <= 70) {
                LogUtil.d("DrawTriangle", " for 21");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.2));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 1.0));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.88));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.0));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 70 && angle <= 80) {
                LogUtil.d("DrawTriangle", " for 21.5");
                path.moveTo(stopX, stopY);
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.0));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 0.2));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.5));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.9));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 80 && angle <= 90) {
                // This band also lowers the tip by 2 px before building the path, so all three
                // points move down together.
                stopY = stopY + 2;
                LogUtil.d("DrawTriangle", " for 22");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.4));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 0.2));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.9));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.3));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 90 && angle <= 100) {
                LogUtil.d("DrawTriangle", " for 22.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.5));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.7));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.4));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.4));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 110 && angle <= 120) {
                // From here up to 190 degrees both corners lie below the tip, since y_addition is
                // added rather than subtracted.
                LogUtil.d("DrawTriangle", " for 23 inside 120 degrees");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.3));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.9));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.1));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.1));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 120 && angle <= 130) {
                path.moveTo(stopX, stopY);
                LogUtil.d("DrawTriangle", " for 23.5 inside 120 degrees");
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.7));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.3));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.3));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.9));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 130 && angle <= 140) {
                path.moveTo(stopX, stopY);
                LogUtil.d("DrawTriangle", " for 24");
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.2));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.0));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.6));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 1.2));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);

                path.moveTo(stopX, stopY);
            } else if (angle > 140 && angle <= 150) {
                LogUtil.d("DrawTriangle", " for 24.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.9));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.9));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.6));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.6));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 150 && angle <= 160) {
                LogUtil.d("DrawTriangle", " for 25");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.0));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.2));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.6));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.5));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 160 && angle <= 170) {
                LogUtil.d("DrawTriangle", " for 25.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 2.4));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 2.8));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.7));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.3));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 170 && angle <= 180) {
                LogUtil.d("DrawTriangle", " for 26");
                path.moveTo(stopX, stopY);
                // Here 2 px is added to y_addition before the multipliers apply, so the corners
                // stay below the tip even when the sine is near zero.
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + (y_addition + 2) * 0.6));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + (y_addition + 2) * 1.0));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 2.8));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.2));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 180 && angle <= 190) {
                LogUtil.d("DrawTriangle", " for 26.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.0));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 5.0));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.0));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.5));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 190 && angle <= 200) {
                // From this band on, both x offsets are subtracted, putting the corners to the
                // left of the tip.
                LogUtil.d("DrawTriangle", " for 27");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, stopY);
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.8));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 9.0));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 5.0));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 210 && angle <= 220) {
                LogUtil.d("DrawTriangle", " for 27.5");
                path.moveTo(stopX, stopY);
                // This band uses fixed vertical offsets of -2 and +16 pixels instead of multiples
                // of y_addition.
                float triangleY1 = extrapolatepointWithDistance(stopY, stopY - 2);
                float triangleY2 = extrapolatepointWithDistance(stopY, stopY + 16);
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.0));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.6));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 220 && angle <= 230) {
                LogUtil.d("DrawTriangle", " for 28");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 0.2 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.7));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 18.0));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 13));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 230 && angle <= 240) {
                LogUtil.d("DrawTriangle", " for 28.5");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 3.55 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + 3.55 * y_addition));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.9));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.9));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 240 && angle <= 250) {
                LogUtil.d("DrawTriangle", " for 29");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 0.8 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.3));
                float triangleX1 = extrapolatepointWithDistance(stopX, stopX - 3.0f * x_addition);
                float triangleX2 = extrapolatepointWithDistance(stopX, stopX - x_addition * 4.0f);
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 250 && angle <= 260) {
                LogUtil.d("DrawTriangle", " for 29.5");
                path.moveTo(stopX, stopY);

                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 2.2 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 1.2));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.6));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.8));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 260 && angle <= 270) {
                LogUtil.d("DrawTriangle", " for 30.0");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 0.8 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY + y_addition * 0.1));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.5));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 2.5));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 270 && angle <= 280) {
                LogUtil.d("DrawTriangle", " for 30.5 HIGH 1");
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 2.12 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 0.6));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.4));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.1));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            } else if (angle > 280 && angle <= 290) {
                path.moveTo(stopX, stopY);
                float triangleY1 = extrapolatepointWithDistance(stopY, (float) (stopY - 1.2 * y_addition));
                float triangleY2 = extrapolatepointWithDistance(stopY, (float) (stopY - y_addition * 0.6));
                float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.1));
                float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 1.6));
                path.lineTo(triangleX1, triangleY1);
                path.lineTo(triangleX2, triangleY2);
                path.moveTo(stopX, stopY);
            }
        } else {
            LogUtil.d("DrawTriangle", " for 18");
            // A zero angle skips the bands and rescales the tip itself, multiplying each
            // coordinate and subtracting a fixed amount before the corners are taken from it.
            stopX = (float) (stopX * 0.53) - 16;
            stopY = (float) (stopY * 13.3) - 5;
            LogUtil.d("drawTriangle", "multiplication stopX::" + stopX);
            LogUtil.d("drawTriangle", "multiplication stopY::" + stopY);
            path.moveTo(stopX, stopY);
            float triangleY1 = extrapolatepointWithDistance(stopY, stopY - 18);
            float triangleY2 = extrapolatepointWithDistance(stopY, stopY - 8);
            float triangleX1 = extrapolatepointWithDistance(stopX, (float) (stopX - x_addition * 0.05));
            float triangleX2 = extrapolatepointWithDistance(stopX, (float) (stopX + x_addition * 0.85));
            path.lineTo(triangleX1, triangleY1);
            path.lineTo(triangleX2, triangleY2);
            path.moveTo(stopX, stopY);
        }
        // Closes the current contour and strokes or fills it with the given paint.
        path.close();
        canvas.drawPath(path, linePaint);
    }


}

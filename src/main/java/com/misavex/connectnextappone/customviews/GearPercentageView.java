/*
 * Draws a row of gear bars whose widths follow the values passed in, with a rounded percentage
 * label on each bar. The constructors inflate a layout and cache six bar containers and six
 * labels. setGearPercentage then walks an array, turning each value into the layout weight of its
 * bar and showing a label only when the value is at least 5. Array index 0 is skipped, indices 1
 * to 5 map to the forward-gear bars and index 6 to reverse; any later entries are ignored.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.FontFace;

import java.text.DecimalFormat;

public class GearPercentageView extends LinearLayout {
    /**
     * Bar containers whose layout params are replaced on every setGearPercentage call; index 1 to
     * 6 of the value array maps to them in the order declared.
     */
    private LinearLayout firstGear, secondGear, thirdGear, fourthGear, fifthGear, reverseGear;
    /**
     * Percentage labels, one per bar, hidden with GONE when their value is below 5.
     */
    private TextView txtFirstGear, txtSecondGear, txtThirdGear, txtFourthGear, txtFifthGear, txtReverseGear;

    public GearPercentageView(Context context) {
        super(context);
        init(context);
    }
    public GearPercentageView(Context context, AttributeSet attrs) { super(context, attrs);
        init(context);}
    public GearPercentageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); init(context);
    }

    /**
     * All three constructors call this, so the labels always exist before setGearPercentage runs.
     * Inflating into this view makes findViewById resolve the children of layout_gear_view, and
     * each label gets the taupe gray colour and the regular font.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_gear_view, this);

        firstGear = findViewById(R.id.firstGear);
        secondGear = findViewById(R.id.secondGear);
        thirdGear = findViewById(R.id.thirdGear);
        fourthGear = findViewById(R.id.fourthGear);
        fifthGear = findViewById(R.id.fifthGear);
        reverseGear = findViewById(R.id.reverseGear);

        txtFirstGear = findViewById(R.id.txtfirstGear);
        txtFirstGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtFirstGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
        txtSecondGear = findViewById(R.id.txtsecondGear);
        txtSecondGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtSecondGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
        txtThirdGear = findViewById(R.id.txtthirdGear);
        txtThirdGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtThirdGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
        txtFourthGear = findViewById(R.id.txtfourthGear);
        txtFourthGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtFourthGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
        txtFifthGear = findViewById(R.id.txtfifthGear);
        txtFifthGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtFifthGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
        txtReverseGear = findViewById(R.id.txtReverseGear);
        txtReverseGear.setTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray));
        txtReverseGear.setTypeface((FontFace.getFontFace(context)).getFontRegular());
    }

    /**
     * Example: {0, 50, 30, 20, 0, 0, 0} gives the first three bars weights 50, 30 and 20 and
     * labels built from "50%", "30%" and "20%"; the other bars get weight 0 and hidden labels. A
     * shorter array leaves the unreached bars with their previous params, and a null array throws
     * NullPointerException in the for-each.
     */
    public void setGearPercentage(double[] gearValues){
        int gear = 0;

        for(double gearValue : gearValues){
            // Width 0 lets the weight alone decide each bar's share of the row, so the widths stay
            // proportional to the values.
            LinearLayout.LayoutParams gearWiseParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            gearWiseParam.weight = (float) gearValue;

            LogUtil.e("gear", gear+" "+(float) gearValue);

            // index 0 has no bar of its own; 1-5 are the forward gears, 6 is reverse
            switch (gear) {
                // Index 0 still advances the gear counter below, so index 1 lands on the first
                // bar.
                case 0:
                    break;
                case 1:
                    firstGear.setLayoutParams(gearWiseParam);
                    // Values under 5 hide the label (for example, 4.9 hides it), and the bar still
                    // gets its weight.
                    if(isGreater((float) gearValue)) {
                        txtFirstGear.setVisibility(VISIBLE);
                        txtFirstGear.setText(getContext().getString(R.string.label_percentage,convertToDecimal((float) gearValue)));
                    }else txtFirstGear.setVisibility(GONE);
                    break;
                case 2:
                    // A 4 pixel start margin, not dp, separates this bar from the previous one;
                    // the first bar gets none.
                    gearWiseParam.setMarginStart(4);
                    secondGear.setLayoutParams(gearWiseParam);
                    if(isGreater((float) gearValue)) {
                        txtSecondGear.setVisibility(VISIBLE);
                        txtSecondGear.setText(getContext().getString(R.string.label_percentage,convertToDecimal((float) gearValue)));
                    }else txtSecondGear.setVisibility(View.GONE);
                    break;
                case 3:
                    gearWiseParam.setMarginStart(4);
                    thirdGear.setLayoutParams(gearWiseParam);
                    if(isGreater((float) gearValue)) {
                        txtThirdGear.setVisibility(VISIBLE);
                        txtThirdGear.setText(getContext().getString(R.string.label_percentage, convertToDecimal((float) gearValue)));
                    }else txtThirdGear.setVisibility(View.GONE);
                    break;
                case 4:
                    gearWiseParam.setMarginStart(4);
                    fourthGear.setLayoutParams(gearWiseParam);
                    if(isGreater((float) gearValue)) {
                        txtFourthGear.setVisibility(VISIBLE);
                        txtFourthGear.setText(getContext().getString(R.string.label_percentage, convertToDecimal((float) gearValue)));
                    }else txtFourthGear.setVisibility(View.GONE);
                    break;
                case 5:
                    gearWiseParam.setMarginStart(4);
                    fifthGear.setLayoutParams(gearWiseParam);
                    if(isGreater((float) gearValue)) {
                        txtFifthGear.setVisibility(VISIBLE);
                        txtFifthGear.setText(getContext().getString(R.string.label_percentage, convertToDecimal((float) gearValue)));
                    }else txtFifthGear.setVisibility(View.GONE);
                    break;
                case 6:
                    gearWiseParam.setMarginStart(4);
                    reverseGear.setLayoutParams(gearWiseParam);
                    if(isGreater((float) gearValue)) {
                        txtReverseGear.setVisibility(VISIBLE);
                        txtReverseGear.setText(getContext().getString(R.string.label_percentage, convertToDecimal((float) gearValue)));
                    }else txtReverseGear.setVisibility(View.GONE);
                    break;
            }
            gear++;
        }
    }

    /**
     * "#0" rounds to a whole number with the default HALF_EVEN mode and the default locale's
     * digits: 12.5 gives "12%", 13.5 gives "14%", 0.3 gives "0%".
     */
    public static String convertToDecimal(double value){
        DecimalFormat df = new DecimalFormat("#0");
        String percentage = df.format(value);
        percentage = percentage+"%";
        return percentage;
    }

    /**
     * True for 5 and above, and also for NaN, because NaN < 5 is false.
     */
    public boolean isGreater(float value){
        return !(value < 5);
    }
}

/*
 * Shows a horizontal strip of tick marks as a frequency dial and turns its scroll position into a
 * frequency. Callers set min, max, increment, type and the FMScrollListener, then call initialize,
 * which inflates the layout and builds one tick per increment plus 39 spare. After the first
 * layout pass the scroll listener measures how many ticks fit and jumps to any frequency asked for
 * earlier. From then on each scroll reads the first visible tick as the position, clamps its
 * frequency to the band and reports it, while setmCurrentFrequency scrolls the dial from outside
 * using the same fields.
 */
package com.misavex.connectnextappone.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.adapters.FMAdapter;

import java.util.ArrayList;
import java.util.List;

public class FMController extends RelativeLayout {

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * mPreviousFrequency holds the frequency last set or reported, and it is what
     * onFrequencyChange receives.
     */
    private double minFrequency,maxFrequency,increment=0.1,mPreviousFrequency=0;
    private String type;
    private int mCurrentPosition=0;
    private FMScrollListener fmScrollListener;
    private static int scrollingSpeed = 100;
    private FMAdapter mAdapter;
    int totalItemCount;
    private int mStartPosition;
    private int mEndPosition;
    private LinearLayoutManager mLayoutManager;
    int mOffset;
    private boolean setValues = false;
    int minScrollPoint,maxScrollPoint;

    public FMController(Context context) {
        super(context);
    }

    public FMController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FMController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * For type AM in any case, the tick distance from minScrollPoint is scaled by increment;
     * otherwise the raw tick count is returned. Position 12 with increment 0.1 gives about 1.2 for
     * AM and 12 otherwise. type must be set before scrolling starts.
     */
    private double getScrolledIncrement(){

        if(type.equalsIgnoreCase("AM")){
            return increment * (mCurrentPosition - minScrollPoint);
        }
        return mCurrentPosition - minScrollPoint;
    }

    /**
     * When the target lies past the first visible tick, the visible span mOffset is added, since
     * the position is read back from the first visible tick. Exceptions are printed and dropped.
     */
    private void goToPosition(int position){
        try{
            if(mLayoutManager.findFirstVisibleItemPosition()<position)position=position+mOffset;
            recyclerView.smoothScrollToPosition(position);
            updateText();
        }catch (Exception e){e.printStackTrace();}
    }

    @SuppressLint("WrongConstant")
    private void increaseScrollingSpeed() {
        // The horizontal manager is kept even when no fmRecyclerView was found, because onScrolled
        // and goToPosition read positions from it.
        mLayoutManager = new VariableScrollSpeedLinearLayoutManager(mContext,1.0f);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if(recyclerView!=null)recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Until the first layout has measured the span, positions are not turned into frequencies.
     */
    private void onChangeCurrentFrequency(){
        if(setValues){
            updateFrequency();
        }
        updateText();
    }

    private void updateFrequency() {
        // With min 87.5, increment 0.1 and position 5 this gives about 88.0. Past either end of
        // the band it clamps and scrolls back through setmCurrentFrequency.
        double currentFrequency = ((mCurrentPosition * increment) + minFrequency)*10/10;
        if(currentFrequency<minFrequency){
            mPreviousFrequency = minFrequency;
            setmCurrentFrequency(minFrequency);
        }else if(currentFrequency>maxFrequency){
            mPreviousFrequency = maxFrequency;
            setmCurrentFrequency(maxFrequency);
        }else {
            mPreviousFrequency = currentFrequency;
        }
    }

    private void updateText(){
        mPreviousFrequency = mPreviousFrequency * 10/10;
    }

    public void addRecycleViews(int numberToAddAtOnce, boolean direction) {
        ArrayList<Drawable> itemsList = new ArrayList<>();
        mAdapter.add(itemsList,direction);
        recyclerView.setAdapter(mAdapter);
    }

    public double getIncrement() {
        return increment;
    }

    public double getMaxFrequency() {
        return maxFrequency;
    }

    public double getMinFrequency() {
        return minFrequency;
    }

    public String getType() {
        return type;
    }

    public void initUI() {
        // Cleared so the first onScrolled measures the visible span again. A frequency asked for
        // before (setmCurrentFrequency) is kept for it when it lies in this band.
        setValues = false;
        if (mPreviousFrequency < minFrequency || mPreviousFrequency > maxFrequency) mPreviousFrequency = minFrequency;
        double totalFrequency = maxFrequency - minFrequency;

        recyclerView = findViewById(R.id.fmRecyclerView);
        increaseScrollingSpeed();

        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);

            List<Drawable> itemsList = new ArrayList<>();
            // Adds one tick per increment across the band plus 39 more, so min 0, max 10 and
            // increment 1 give 50 items, with positions 0 to 10 covering the band. A zero
            // increment makes the bound infinite and the loop never ends.
            for (int i = 0; i <= (totalFrequency/increment) + 39; i++) {
                // Even positions get the long line and odd positions the short one.
                itemsList.add(((i%2==0)?ContextCompat.getDrawable(mContext,R.drawable.fm_long_line):ContextCompat.getDrawable(mContext,R.drawable.fm_short_line)));
            }

            mAdapter = new FMAdapter(itemsList);
            recyclerView.setAdapter(mAdapter);
            // fmScrollListener is called with no null check, so it must be set before the list can
            // scroll.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int state = recyclerView.getScrollState(); // get current state of scroll
                    fmScrollListener.onScrollStateChanged(recyclerView,getScrolledIncrement(),newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totalItemCount = mLayoutManager.getItemCount();
                    mStartPosition = mLayoutManager.findFirstVisibleItemPosition();
                    mEndPosition = mLayoutManager.findLastVisibleItemPosition();
                    // Runs once after layout. It records how many items are visible, then scrolls
                    // to the frequency asked for before layout (the minimum when none was).
                    if(!setValues){
                        // mOffset is the last minus the first visible position, for example 10
                        // when positions 0 to 10 show, and maxScrollPoint is the item count less
                        // that span.
                        mOffset = mEndPosition-mStartPosition;
                        minScrollPoint=0;
                        maxScrollPoint =  totalItemCount-mOffset;
                        setValues = true;
                        setmCurrentFrequency(mPreviousFrequency);
                    }
                    // Every scroll event reads the first visible tick as the position and reports
                    // the resulting frequency.
                    mCurrentPosition =  mStartPosition;
                    onChangeCurrentFrequency();
                    fmScrollListener.onFrequencyChange(mPreviousFrequency);
                }
            });
        }
    }

    /**
     * Bounds and increment must be set before this, since initUI sizes the tick list from them.
     */
    public void initialize(Context context){
        this.mContext=context;
        inflate(mContext, R.layout.infinite_scrolling, this);
        initUI();
    }

    public void setFmScrollListener(FMScrollListener fmScrollListener){
        this.fmScrollListener = fmScrollListener;
    }

    public void setIncrement(double increment) {
        this.increment = increment;
    }

    public void setMaxFrequency(double maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public void setMinFrequency(double minFrequency) {
        this.minFrequency = minFrequency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmCurrentFrequency(double frequency) {
        // Rounds to the nearest tick. For example, with min 87.5, increment 0.1 and frequency
        // 88.0, the position is 5. It scrolls only when this differs from the current position,
        // and only once laid out: before that the first onScrolled scrolls to the frequency kept.
        int position = (int) Math.round((frequency-minFrequency)/increment);
        // An equal position skips both the scroll and storing the frequency.
        if(mCurrentPosition != position) {
            if(setValues)goToPosition(position);
            mPreviousFrequency = frequency;
        }
    }

    /**
     * onScrollStateChanged gets its offset from getScrolledIncrement, and onFrequencyChange gets
     * mPreviousFrequency after each scroll.
     */
    public interface FMScrollListener{
        void onScrollStateChanged(RecyclerView rv , double frequencyIncrement , int  state);
        void onFrequencyChange(double currentFrequency);
    }
}

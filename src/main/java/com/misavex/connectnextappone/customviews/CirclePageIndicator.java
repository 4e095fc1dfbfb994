/*
 * Binds to a ViewPager through setViewPager and registers itself as that pager's page-change
 * listener. The pager's scroll and select callbacks update mCurrentPage, mSnapPage and
 * mPageOffset, redraw, and are then forwarded to the optional outer listener from
 * setOnPageChangeListener. onMeasure and onDraw both take the dot count from getDotCount, which
 * subclasses change by overriding getPageCount. setCurrentItem and the two-argument setViewPager
 * need a pager to be bound first.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the bound ViewPager, centred in the view. Pages are drawn in the
 * page colour and the current page's dot in the fill colour; while swiping the filled dot slides
 * between pages unless snap is on.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3 dp by default; at density 2 this is 6 px.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Page the pager is scrolling from, updated on every scroll callback.
     */
    private int mCurrentPage;
    /**
     * Changes only when a page is selected or set, so the snapping dot does not follow a swipe.
     */
    private int mSnapPage;
    /**
     * Fraction from 0 to 1 of the way toward the next page during a swipe.
     */
    private float mPageOffset;
    private boolean mSnap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.LTGRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.DKGRAY);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * With snap on, the filled dot jumps to a page once it is selected instead of following the
     * swipe.
     */
    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    /**
     * Number of dots: the adapter's page count.
     */
    protected int getPageCount(PagerAdapter adapter) {
        return adapter.getCount();
    }

    /**
     * Returns 0 with no pager or adapter, so onDraw draws nothing and onMeasure reserves only
     * padding plus 1 px.
     */
    private int getDotCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return getPageCount(mViewPager.getAdapter());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getDotCount();
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart: one diameter plus a gap of one radius.
        final float threeRadius = mRadius * 3;
        final float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        final float rowWidth = (count - 1) * threeRadius;
        // Centres the row inside the padding. Example: 4 dots, radius 6, width 100, no padding
        // gives threeRadius 18, rowWidth 54 and firstX 50 - 27 = 23, so centres fall at 23, 41, 59
        // and 77.
        final float firstX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - rowWidth / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * threeRadius, centerY, mRadius, mPaintPageFill);
        }
        // The modulo keeps the filled dot inside the row when the page index exceeds the dot
        // count, as with the infinite pager subclass: page 7 with 3 dots lights dot 1.
        int page = (mSnap ? mSnapPage : mCurrentPage) % count;
        float x = page * threeRadius;
        // The last dot gets no offset, so the filled dot never slides past the row's end. Example:
        // page 1, offset 0.5, threeRadius 18 gives x = 18 + 9 = 27.
        if (!mSnap && page < count - 1) {
            x += mPageOffset * threeRadius;
        }
        canvas.drawCircle(firstX + x, centerY, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDotCount();
        // Count diameters plus count - 1 gaps of one radius, which matches the span onDraw uses,
        // plus padding and 1 px for rounding. Example: 4 dots of radius 6 gives 48 + 18 + 1 = 67.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius + 1);
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        // resolveSize lets an exact or at-most size from the parent win over the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so the listener is not added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detaches from the previous pager first, or its callbacks would keep moving this
            // indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        mSnapPage = mCurrentPage;
        // The dot count, and so the measured width, may differ for the new pager.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // Call after the adapter's page count changes: the view is measured again for the new
        // width and redrawn.
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Both page fields are set here as well, so the snapping and the following dot move
        // straight to the item.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        mSnapPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Keeps a single outer listener; a new call replaces the old one. Each callback reaches it
        // after the indicator has updated itself.
        mListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection that arrives mid-swipe (offset not 0) is left to
        // onPageScrolled, which already tracks the position; with snap the dot jumps at once.
        if (mSnap || mPageOffset == 0) {
            mCurrentPage = position;
            mSnapPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset the fraction toward the next
        // one, so page 2 at offset 0.3 draws the filled dot 30 % of the way from dot 2 to dot 3.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only forwarded; the scroll state does not affect the drawing.
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}

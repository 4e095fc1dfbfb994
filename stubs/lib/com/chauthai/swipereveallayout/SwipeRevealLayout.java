// Replacement for SwipeRevealLayout's com.chauthai.swipereveallayout.SwipeRevealLayout (library not served here).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.misavex.connectnextappone.R;

/**
 * A row of two children: the first (secondary) sits at the drag edge under the second (main).
 * Swiping the main view towards the other side, or open(), slides it away to reveal the
 * secondary view; close() slides it back. The listener hears each slide step and the settled
 * opened/closed state.
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int DRAG_EDGE_LEFT = 0x1;
    /**
     * The library also has top and bottom drag edges; this stub has only these two, and any edge
     * value other than right is laid out and dragged as left.
     */
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    private static final int STATE_CLOSE = 0;
    private static final int STATE_CLOSING = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_OPENING = 3;
    private static final int STATE_DRAGGING = 4;

    private View mMainView;

    private View mSecondaryView;

    private int mDragEdge = DRAG_EDGE_LEFT;

    private int mState = STATE_CLOSE;

    private final ViewDragHelper mDragHelper;

    private SwipeListener mSwipeListener;

    /** Listener of the main view's slide and of the settled open/closed state. */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /** slideOffset: 0 closed .. 1 fully open. */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout);
            // Only dragEdge is read here; the library also reads its mode, flingVelocity and
            // minDistRequestDisallowParent attributes, which this stub ignores.
            mDragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_LEFT);
            a.recycle();
        }
        mDragHelper = ViewDragHelper.create(this, 1.0f, mDragHelperCallback);
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    /** Reveals the secondary view, sliding when animation is true. */
    public void open(boolean animation) {
        moveTo(true, animation);
    }

    /** Covers the secondary view again, sliding when animation is true. */
    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        if (mMainView == null || !animation || getWidth() == 0) {
            mDragHelper.abort();
            mState = open ? STATE_OPEN : STATE_CLOSE;
            requestLayout();
            if (mMainView != null && getWidth() != 0) {
                layoutMain(open ? openLeft() : closedLeft());
            }
            return;
        }
        mState = open ? STATE_OPENING : STATE_CLOSING;
        mDragHelper.smoothSlideViewTo(mMainView, open ? openLeft() : closedLeft(), mMainView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else {
            mMainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
        // the main view fills the row
        if (mMainView != null) {
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            mMainView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        if (mSecondaryView != null) {
            int w = mSecondaryView.getMeasuredWidth();
            int left = mDragEdge == DRAG_EDGE_RIGHT ? getWidth() - getPaddingRight() - w : getPaddingLeft();
            mSecondaryView.layout(left, top, left + w, top + mSecondaryView.getMeasuredHeight());
        }
        if (mMainView != null) {
            boolean open = mState == STATE_OPEN || mState == STATE_OPENING;
            layoutMain(open ? openLeft() : closedLeft());
        }
    }

    private void layoutMain(int left) {
        int top = getPaddingTop();
        mMainView.layout(left, top, left + mMainView.getMeasuredWidth(), top + mMainView.getMeasuredHeight());
    }

    private int revealWidth() {
        return mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        return mDragEdge == DRAG_EDGE_RIGHT ? closedLeft() - revealWidth() : closedLeft() + revealWidth();
    }

    private float slideOffset() {
        int range = revealWidth();
        if (range == 0) {
            return 0f;
        }
        return Math.abs(mMainView.getLeft() - closedLeft()) / (float) range;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unlike the library, this stub has no drag lock and never asks the parent to stop
        // intercepting touches during a drag.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mMainView && mSecondaryView != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = Math.min(closedLeft(), openLeft());
            int max = Math.max(closedLeft(), openLeft());
            return Math.max(min, Math.min(left, max));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any nonzero release speed picks the direction here, so with a left edge an xvel of 1
            // opens; the library needs the speed to reach a minimum fling velocity and otherwise
            // settles by whether the main view passed the halfway point.
            boolean towardsOpen = mDragEdge == DRAG_EDGE_RIGHT ? xvel < 0 : xvel > 0;
            boolean open = xvel != 0 ? towardsOpen : slideOffset() >= 0.5f;
            mState = open ? STATE_OPENING : STATE_CLOSING;
            mDragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (mSwipeListener != null) {
                mSwipeListener.onSlide(SwipeRevealLayout.this, slideOffset());
            }
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                mState = STATE_DRAGGING;
            } else if (state == ViewDragHelper.STATE_IDLE) {
                if (mMainView.getLeft() == closedLeft()) {
                    mState = STATE_CLOSE;
                    if (mSwipeListener != null) {
                        mSwipeListener.onClosed(SwipeRevealLayout.this);
                    }
                } else {
                    mState = STATE_OPEN;
                    if (mSwipeListener != null) {
                        mSwipeListener.onOpened(SwipeRevealLayout.this);
                    }
                }
            }
        }
    };
}

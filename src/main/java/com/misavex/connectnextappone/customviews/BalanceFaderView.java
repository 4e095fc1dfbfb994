/*
 * Draws a background bitmap centred in the view with a pointer bitmap on top, and turns touches
 * into a pair of 0–10 grid indices. The background's pixel size, read in init, defines a boundary
 * split into ten slots per axis. balancePoint and faderPoint hold the pointer's pixel centre:
 * onDraw paints it there, and touches and setters move it. A drag moves the pointer freely; on
 * release the position is bucketed into slot indices, passed to the listener and snapped back onto
 * the grid.
 */
package com.misavex.connectnextappone.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.TouchedPositionListner;

public class BalanceFaderView extends View {

	private Paint paint;
	/**
	 * The boundary has the background bitmap's size and sits in the view with margins
	 * (getWidth()-boundryWidth)/2 and (getHeight()-boundryHeight)/2, which every conversion below
	 * uses.
	 */
	int boundryWidth, boundryHeight, backgoundHeight, backgoundWidth,pointerWidth, pointerHeight;
	/**
	 * Pixels per grid step on each axis; set in init and used both to bucket touches and to place
	 * the pointer.
	 */
	float slotWidth,slotHeight;
	Canvas canvas;
	Rect rectBoundries, rectPointer, rectBackground;
	TouchedPositionListner touchedPositionListner;
	boolean isActionMove=false;
	/**
	 * Pointer centre in view pixels, not slot indices.
	 */
	int balancePoint=0, faderPoint=0;
	int balanceDefaultPoint=0,faderDefaultPoint=0;
	/**
	 * Set when a default arrives before the view has a size; onDraw then converts the stored
	 * defaults and clears it.
	 */
	boolean isFlag=false;
	private Bitmap bitmapBackground= null, bitmapPointer=null;
	private boolean isFromInit = false;

	public BalanceFaderView(Context context) {
		super(context);
		init(context);
	}

	public BalanceFaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BalanceFaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		isFromInit = true;
		bitmapBackground = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_cn4_setting_gen_gfx_balance_fader_car);
		backgoundWidth = bitmapBackground.getWidth();
		backgoundHeight = bitmapBackground.getHeight();
		boundryWidth = bitmapBackground.getWidth();
		boundryHeight = bitmapBackground.getHeight();
		// Integer division happens before widening to float, so a width of 205 gives 20, and
		// 10*slotWidth can fall a few pixels short of boundryWidth.
		slotWidth=boundryWidth/10;
		slotHeight=boundryHeight/10;
		bitmapPointer = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_cn4_setting_balance_fader_pointer);
		LogUtil.d(TAG, "mBitmapPointer.getWidth()  "+ bitmapPointer.getWidth());
		LogUtil.d(TAG, "mBitmapPointer.getHeight() "	+ bitmapPointer.getHeight());
		pointerWidth = bitmapPointer.getWidth();
		pointerHeight = bitmapPointer.getHeight();
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(20);
	}

	private static final String TAG = "BalanceFaderView";
	private int circleXCordinate, circleYCordinate;

	public int getCordiBalance(){
		return circleXCordinate;
	}

	public int getCordiFader(){
		return circleYCordinate;
	}

	
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas can) {
		super.onDraw(can);
		canvas=can;
		Point mCenter = new Point(getWidth() / 2, getHeight() / 2); 
		// The extra 5 px widens only the left edge, so the background is drawn slightly wider than
		// the bitmap.
		rectBackground = new Rect(mCenter.x-backgoundWidth/2-5,mCenter.y-backgoundHeight/2,mCenter.x+backgoundWidth/2, mCenter.y+backgoundHeight/2);
		canvas.drawBitmap(bitmapBackground, null, rectBackground, paint);
		rectBoundries = new Rect(mCenter.x-boundryWidth/2,mCenter.y-boundryHeight/2,mCenter.x+boundryWidth/2, mCenter.y+boundryHeight/2);
		// Both points are rebuilt from both stored defaults, so a setter not called before layout
		// contributes its stored value, initially 0.
		if(isFlag){
			balancePoint = (int) (balanceDefaultPoint*slotWidth+(getWidth()-boundryWidth)/2);
			// The fader axis is inverted: value 10 maps to the top of the boundary and 0 to the
			// bottom.
			faderPoint = (int) ((10-faderDefaultPoint)*slotHeight+(getHeight()-boundryHeight)/2);
			isFlag=false;
		}
		rectPointer = new Rect(balancePoint-pointerWidth/2,faderPoint-pointerHeight/2,balancePoint+pointerWidth/2, faderPoint+pointerHeight/2);
		canvas.drawBitmap(bitmapPointer, null, rectPointer, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerIndex = event.getActionIndex();
		LogUtil.d(TAG, " onTouchEvent event.getX()  "+ event.getX());
		LogUtil.d(TAG, "onTouchEvent event.getY() "	+ event.getY());
		LogUtil.d(TAG, "onTouchEvent event.getActionMasked() "	+ event.getActionMasked());
		boolean shouldHandleTouch = false;
		// Touches outside the boundary are handled only when they are an ACTION_UP that follows a
		// move. Inside the boundary every event is handled. The left and top edges allow 15 px of
		// slack.
		if (event.getX() < (getWidth() - boundryWidth) / 2 - 15 || event.getX() > (getWidth() + boundryWidth) / 2
				|| event.getY() < (getHeight() - boundryHeight) / 2 - 15 || event.getY() > (getHeight() + boundryHeight) / 2) {
			LogUtil.w(TAG, "ACTION_flag_move "+isActionMove);
			// A drag that leaves the boundary can still finish, because its ACTION_UP is accepted
			// when a move came first.
			if (isActionMove && event.getActionMasked() == MotionEvent.ACTION_UP) {
				shouldHandleTouch = true;
				isActionMove = false;
			}

			LogUtil.w(TAG, "ACTION_flag_execute"+shouldHandleTouch);

		} else {
			shouldHandleTouch = true;
			LogUtil.w(TAG, "ACTION_flag_execute - true");
		}

		if (shouldHandleTouch) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				LogUtil.w(TAG, "ACTION_DOWN");
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				LogUtil.w(TAG, "Pointer down");
				break;

			case MotionEvent.ACTION_MOVE:
				LogUtil.w(TAG, "ACTION_MOVE");
				// The pointer follows the finger unsnapped; for ACTION_MOVE getActionIndex is 0,
				// so the first pointer is used.
				balancePoint = (int) event.getX(pointerIndex);
				faderPoint = (int) event.getY(pointerIndex);
				LogUtil.w(TAG, "balancePoint:"+balancePoint);
				LogUtil.w(TAG, "faderPoint:"+faderPoint);
				LogUtil.w(TAG, "boundryWidth:"+boundryWidth);
				LogUtil.w(TAG, "boundryHeight:"+boundryHeight);
				invalidate();
				isActionMove = true;
				break;

			case MotionEvent.ACTION_UP:
				LogUtil.w(TAG, "ACTION_UP");
				int xTouch = (int) event.getX(pointerIndex);
				int yTouch = (int) event.getY(pointerIndex);
				balancePoint = xTouch;
				faderPoint = yTouch;
				LogUtil.d(TAG, " ACTION_UP xTouch " + xTouch);
				LogUtil.d(TAG, "ACTION_UP yTouch " + yTouch);
				// Offset from the boundary's left edge, capped above at boundryWidth. Negative
				// values from the 15 px slack or a release past the edge fall into the under-15
				// bucket.
				int cordX = balancePoint-(getWidth() - boundryWidth)/2;
				cordX = cordX > boundryWidth ? boundryWidth : cordX;
				
				int cordY = faderPoint-(getHeight() - boundryHeight)/2;
				cordY = cordY > boundryHeight ? boundryHeight : cordY;
				LogUtil.d(TAG, " ACTION_UP cordX1 " + cordX);
				LogUtil.d(TAG, "ACTION_UP cordY1 " + cordY);
				LogUtil.d(TAG, "ACTION_UP widthPoint " + slotWidth);
				// These quotients are overridden below whenever one of the ranges matches.
				circleXCordinate = (int) (cordX/slotWidth);
				circleYCordinate = (int) (cordY/slotHeight);
				LogUtil.d(TAG, " ACTION_UP circleXCordinate " + circleXCordinate);
				LogUtil.d(TAG, "ACTION_UP circleYCordinate " + circleYCordinate);
				// Each range [(k-1)*slotWidth, k*slotWidth) maps to k, except under 15 px, which
				// maps to 0. With slotWidth 30, cordX 95 lies in [90,120) and becomes 4, although
				// 95/30 is 3. A cordX at or past 10*slotWidth matches no range and keeps the
				// quotient.
				if(15>cordX){
					circleXCordinate=0;
				}
				if(15<=cordX&&cordX<slotWidth){
					circleXCordinate=1;
				}
				if(slotWidth<=cordX&&cordX<2*slotWidth){
					circleXCordinate=2;
				}
				
				if(2*slotWidth<=cordX&&cordX<3*slotWidth){
					circleXCordinate=3;
				}
				
				if(3*slotWidth<=cordX&&cordX<4*slotWidth){
					circleXCordinate=4;
				}
				if(4*slotWidth<=cordX&&cordX<5*slotWidth){
					circleXCordinate=5;
				}
				if(5*slotWidth<=cordX&&cordX<6*slotWidth){
					circleXCordinate=6;
				}
				if(6*slotWidth<=cordX&&cordX<7*slotWidth){
					circleXCordinate=7;
				}
				if(7*slotWidth<=cordX&&cordX<8*slotWidth){
					circleXCordinate=8;
				}
				if(8*slotWidth<=cordX&&cordX<9*slotWidth){
					circleXCordinate=9;
				}
				if(9*slotWidth<=cordX&&cordX<10*slotWidth){
					circleXCordinate=10;
				}
				
				//------------for Y
				
				if(15>cordY){
					circleYCordinate=0;
				}
				if(15<=cordY&&cordY<slotHeight){
					circleYCordinate=1;
				}
				if(slotHeight<=cordY&&cordY<2*slotHeight){
					circleYCordinate=2;
				}
				if(2*slotHeight<=cordY&&cordY<3*slotHeight){
					circleYCordinate=3;
				}
				if(3*slotHeight<=cordY&&cordY<4*slotHeight){
					circleYCordinate=4;
				}
				if(4*slotHeight<=cordY&&cordY<5*slotHeight){
					circleYCordinate=5;
				}
				if(5*slotHeight<=cordY&&cordY<6*slotHeight){
					circleYCordinate=6;
				}
				if(6*slotHeight<=cordY&&cordY<7*slotHeight){
					circleYCordinate=7;
				}
				if(7*slotHeight<=cordY&&cordY<8*slotHeight){
					circleYCordinate=8;
				}
				if(8*slotHeight<=cordY&&cordY<9*slotHeight){
					circleYCordinate=9;
				}
				if(9*slotHeight<=cordY&&cordY<10*slotHeight){
					circleYCordinate=10;
				}
				// Covers the gap between 10*slotHeight and the capped boundryHeight left by
				// integer division, so such releases also give 10. Y indices count from the top.
				if(10*slotHeight<=cordY&&cordY<11*slotHeight){
					circleYCordinate=10;
				}
				LogUtil.d(TAG, "ACTION_UP with correction circleXCordinate " + circleXCordinate);
				LogUtil.d(TAG, "ACTION_UP with correction circleYCordinate " + circleYCordinate);
				// The listener must be registered before the first handled ACTION_UP, and it
				// receives the top-based Y index.
				touchedPositionListner.onTouchPosition(circleXCordinate, circleYCordinate);
				setCordiBalance(circleXCordinate);
				// setCordiFader inverts again, so the pointer lands on row circleYCordinate from
				// the top: with y 3, slotHeight 20 and margin 50, faderPoint becomes 7*20... no,
				// (10-7)*20+50 = 110.
				int calculatingCircleYCordinate = 10 - circleYCordinate;
				setCordiFader(calculatingCircleYCordinate);
				invalidate();
				isActionMove = false;
				break;

			case MotionEvent.ACTION_POINTER_UP:
				LogUtil.w(TAG, "ACTION_POINTER_UP");
				break;
			}

		}

		// The return value comes from View's default handling, so whether later events of the
		// gesture reach this view depends on the view being clickable.
		return super.onTouchEvent(event);
	}

	public void setCordiBalance(int x) {
		// Inverse of the bucketing: index 4 with slotWidth 30 and margin 60 gives 4*30+60 = 180.
		balancePoint = (int) (x*slotWidth+(getWidth()-boundryWidth)/2);
		invalidate();
	}
	
	public void setCordiFader(int y) {
		faderPoint = (int) ((10-y)*slotHeight+(getHeight()-boundryHeight)/2);
		invalidate();
	}
	
	public void setDefaultBalance(int x) {
		LogUtil.d(TAG, "x"+x);
		LogUtil.d(TAG, "widthPoint"+slotWidth);
		LogUtil.d(TAG, "getWidth"+getWidth());
		LogUtil.d(TAG, "rectW"+boundryWidth);
		// With no width yet, the margin cannot be computed, so the value is stored and onDraw
		// applies it.
		if (getWidth() == 0) {
			isFlag = true;
			balanceDefaultPoint=x;
		}
		else{
			balancePoint = (int) (x*slotWidth+(getWidth()-boundryWidth)/2);
			invalidate();
		}
	}
	
	public void setDefaultFader(int y) {
		if (getHeight() == 0) {
			isFlag = true;
			faderDefaultPoint=y;
		}
		else{
			// Same inversion as onDraw: y 3 with slotHeight 20 and margin 50 gives 7*20+50 = 190.
			faderPoint = (int) ((10-y)*slotHeight+(getHeight()-boundryHeight)/2);
			invalidate();
		}
	}
	
	/**
	 * Replaces any earlier listener; only ACTION_UP calls it.
	 */
	public void setWasTouchedListener(TouchedPositionListner listener) {
		touchedPositionListner = listener;
	}
}

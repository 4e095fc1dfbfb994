/*
 * Handles pinch zoom and one-finger panning for the first child view. Every touch event goes first
 * to the ScaleGestureDetector, which calls onScale to update the zoom. Single-finger moves then
 * add to the pan offsets dx and dy. After each event, applyScaleAndTranslation clamps the pan and
 * writes both zoom and pan onto the child. The zoom lives in a static field, so all instances
 * share it, and each new layout resets it to 1.
 */
package com.misavex.connectnextappone.business.connectnext.ImageCropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that zooms (pinch) and pans (drag) its child. The current zoom factor is kept in the
 * static scale, which the cropper reads.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    /**
     * Shared by every ZoomLayout; the constructor sets it back to 1.0, so a new layout always
     * starts unzoomed.
     */
    public static float scale = 1.0f;

    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private float dx;
    private float dy;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 1.0f;
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see the event before the switch, so isInProgress() already reflects a
        // pinch that this event starts or continues.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is ignored at the minimum zoom and during a pinch; at zoom 1 the clamp
                // would force the offset to 0 anyway.
                if (!scaleDetector.isInProgress() && scale > MIN_ZOOM) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                }
                // The last position is updated even when no pan is applied, so the next move
                // measures from here and the child does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        applyScaleAndTranslation();
        // Returning true consumes the gesture, which keeps the following MOVE events coming to
        // this layout.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamped to the range 1 to 4; for example, a scale of 3.5 with a factor of 1.5 gives
        // 5.25, which is stored as 4.
        scale = Math.max(MIN_ZOOM, Math.min(scale * detector.getScaleFactor(), MAX_ZOOM));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Keeps the child inside this layout: the pan is limited to the part the zoom pushed out.
     */
    private void applyScaleAndTranslation() {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Reduces to width × (scale − 1) / 2; for example, width 400 at scale 2 gives 200 each
        // way, and at scale 1 gives 0, which recentres the child.
        float maxDx = (child.getWidth() - child.getWidth() / scale) / 2 * scale;
        float maxDy = (child.getHeight() - child.getHeight() / scale) / 2 * scale;
        dx = Math.min(Math.max(dx, -maxDx), maxDx);
        dy = Math.min(Math.max(dy, -maxDy), maxDy);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(dx);
        child.setTranslationY(dy);
    }
}

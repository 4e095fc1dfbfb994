/*
 * ImageView that, once a path is set, clears that path's area from what it has drawn, so the view
 * beneath shows through a shaped hole. The cropping screen sets the path after layout and on each
 * shape change. setPath and setCircle store their values and request a redraw, which is allowed
 * from any thread.
 */
package com.misavex.connectnextappone.business.connectnext.ImageCropper;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class OverlayWithHoleImageView extends ImageView {
    Path path;
    private RectF circleRect;
    private int radius;

    public OverlayWithHoleImageView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer is needed for the CLEAR transfer mode to erase pixels to transparent.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (path != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Filling with transparent paint leaves the drawn content unchanged; only the CLEAR
            // pass over the path changes pixels.
            paint.setColor(getResources().getColor(android.R.color.transparent));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);
        }
    }

    public void setCircle(RectF rect, int radius) {
        this.circleRect = rect;
        this.radius = radius;
        postInvalidate();
    }

    public void setPath(Path path) {
        this.path = path;
        postInvalidate();
    }

}

/*
 * Paints a translucent black mask in four bands around the framing rectangle that CameraManager
 * reports, then a white 4-pixel outline of that rectangle. drawViewfinder only asks for a redraw,
 * and onDraw reads the current rectangle each time it paints.
 */
package lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import lib_zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the square the code is aimed into and
 * outlines that square.
 */
public final class ViewfinderView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black with partial alpha, so the preview stays visible under the mask.
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before CameraManager.get() returns an instance there is no rectangle to mask around, so
        // nothing is painted.
        if (CameraManager.get() == null) {
            return;
        }
        Rect frame = CameraManager.get().getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width, while the left and right bands run only
        // from frame.top to frame.bottom, so no area is painted twice and the mask stays one
        // shade.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // The outline is drawn last so it lies over the inner edge of the mask.
        canvas.drawRect(frame, framePaint);
    }

    /** Redraws the frame (a new scan starts). */
    public void drawViewfinder() {
        invalidate();
    }
}

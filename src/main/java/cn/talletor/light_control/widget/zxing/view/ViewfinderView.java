/*
 * Dims the whole view with a translucent black except a centred square, three fifths of the
 * shorter side, and outlines that square in green; drawViewfinder only asks for a redraw.
 */
package cn.talletor.light_control.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview outside a centred square frame where the code is to be held.
 */
public final class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so the outline keeps the same physical thickness on any
        // screen density.
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer division throughout, e.g. a 1080 by 1920 view gives side 648, left 216 and top
        // 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // Four bands cover the areas above, left of, right of and below the square, so the square
        // itself stays undimmed.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, width, top + side, maskPaint);
        canvas.drawRect(0, top + side, width, height, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}

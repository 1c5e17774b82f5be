/*
 * Draws a red-to-red rainbow gradient bar with a stroked mark at the current hue. A touch or drag
 * maps its x position linearly onto 0 to 240, moves the mark, and calls the OnColorChangeListener
 * only when the hue actually changed. The gradient is rebuilt in onSizeChanged because its end
 * point is the view width. setHue is for code and never notifies.
 */
package cn.talletor.light_control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.talletor.light_control.util.ScreenUtil;

/**
 * Hue bar: a touch picks a hue on the lamps' 0-240 scale (the scale of lightness and saturation).
 */
public class ColorPicker extends View {

    /**
     * Hue 0 sits at the left edge and 240 at the right edge.
     */
    private static final int MAX_HUE = 240;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    private int hue;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(ScreenUtil.dpToPx(context, 3));
        markPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the mark to the given hue without notifying the listener. */
    public void setHue(int hue) {
        this.hue = Math.max(0, Math.min(hue, MAX_HUE));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(ScreenUtil.dpToPx(getContext(), 32), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Seven stops at 0, 60 and so on up to 360 degrees of HSV. With null positions they are
        // spaced evenly, so both ends are red.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60, 1, 1});
        }
        barPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar and the mark are inset by the stroke width so the stroke stays inside the view's
        // height.
        float inset = markPaint.getStrokeWidth();
        canvas.drawRect(0, inset, getWidth(), getHeight() - inset, barPaint);
        // Example: hue 120 on a 480 px bar centres the mark at x 240; the mark is two stroke
        // widths wide.
        float x = (float) hue * getWidth() / MAX_HUE;
        canvas.drawRect(x - inset, inset / 2, x + inset, getHeight() - inset / 2, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // Keeps a scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Example: x 100 on a 400 px bar gives 100 * 240 / 400 = 60; touches past either edge
        // clamp to 0 or 240.
        int picked = Math.max(0, Math.min(MAX_HUE, (int) (event.getX() * MAX_HUE / getWidth())));
        if (picked != hue) {
            setHue(picked);
            if (listener != null) {
                listener.onColorChange(hue);
            }
        }
        return true;
    }
}

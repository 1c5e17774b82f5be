/*
 * A hand-drawn label that slides across its width in proportion to progress divided by max, so it
 * tracks a SeekBar thumb placed below it. setProgressText clamps the progress, stores it with the
 * text, and redraws. onMeasure makes the view one line of 12sp text tall plus its padding.
 */
package cn.talletor.light_control.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Label placed above a SeekBar, drawn at the x position of the bar's value.
 * android:max must match the SeekBar's max (default 240).
 */
public class ProgressTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max;
    private int progress;
    private String text = "";

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        // A max of at least 1 keeps the division in onDraw from dividing by zero; a max of 0 in
        // the layout becomes 1.
        max = Math.max(1, a.getInt(0, 240));
        a.recycle();
        paint.setColor(Color.GRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgressText(int progress, String text) {
        this.progress = Math.max(0, Math.min(progress, max));
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getFontSpacing() + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the width left over after the text, so the label never runs past the right
        // padding. Example: width 300, no padding, text 40 px wide, progress 120 of 240 gives a
        // room of 260 and x = 130.
        float room = getWidth() - getPaddingLeft() - getPaddingRight() - paint.measureText(text);
        float x = getPaddingLeft() + Math.max(0, room) * progress / max;
        // ascent is negative, so subtracting it puts the top of the text at the top padding.
        canvas.drawText(text, x, getPaddingTop() - paint.ascent(), paint);
    }
}

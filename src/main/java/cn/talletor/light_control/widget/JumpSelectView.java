/*
 * A horizontal row built in code, at least 48dp tall with 15dp padding at each side. It holds a
 * label that takes the spare width, a single-line value text, and a gray right chevron from
 * TitleView.arrow. The label starts as the view's tag, and setTip replaces it. setName writes the
 * value text, getContent reads it, and setIvRowVisible shows or removes the arrow.
 */
package cn.talletor.light_control.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talletor.light_control.util.ScreenUtil;

/**
 * Clickable row: label (android:tag of the layout), chosen value, and an arrow.
 */
public class JumpSelectView extends LinearLayout {

    private final TextView tipText;
    private final TextView nameText;
    private final ImageView rowImage;

    public JumpSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtil.dpToPx(context, 48));
        int padding = ScreenUtil.dpToPx(context, 15);
        setPadding(padding, 0, padding, 0);

        tipText = new TextView(context);
        tipText.setTextColor(Color.DKGRAY);
        tipText.setTextSize(15);
        // Width 0 with weight 1 gives the label all the width left over after the value and the
        // arrow.
        addView(tipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        nameText = new TextView(context);
        nameText.setTextColor(Color.GRAY);
        nameText.setTextSize(15);
        nameText.setSingleLine();
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rowImage = new ImageView(context);
        rowImage.setImageDrawable(TitleView.arrow(context, Color.GRAY, false));
        // Half the side padding separates the value text from the arrow.
        rowImage.setPadding(padding / 2, 0, 0, 0);
        addView(rowImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs after the super constructor has read the layout attributes, so the tag is
        // available. The cast needs a text tag, and a non-text tag throws ClassCastException.
        tipText.setText((CharSequence) getTag());
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public String getContent() {
        return nameText.getText().toString();
    }

    public void setTip(String tip) {
        tipText.setText(tip);
    }

    public void setIvRowVisible(boolean visible) {
        rowImage.setVisibility(visible ? VISIBLE : GONE);
    }
}

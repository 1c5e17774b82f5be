/*
 * A relative layout that builds its three children in code: a back chevron 48dp wide at the left,
 * a white single-line title centred, and a menu text at the right. The title and menu text start
 * from the tag and the content description; setTvTitle and the two listener setters change the bar
 * later. arrow is also used by JumpSelectView for its right-pointing chevron.
 */
package cn.talletor.light_control.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.util.ScreenUtil;

/**
 * Title bar: back arrow (iv_back), centred title, right-hand menu text (tv_right).
 * The layout gives the title as android:tag and the menu text as android:contentDescription.
 */
public class TitleView extends RelativeLayout {

    private final TextView titleText;
    private final TextView menuText;
    private final ImageView backImage;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only fills in title_bg when the layout gave no background.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bg);
        }
        int size = ScreenUtil.dpToPx(context, 48);
        setMinimumHeight(size);

        backImage = new ImageView(context);
        // The fixed ids let other code find these children as iv_back and tv_right.
        backImage.setId(R.id.iv_back);
        backImage.setImageDrawable(arrow(context, Color.WHITE, true));
        backImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(size, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backImage, backParams);
        // Installs the default back action, which finishes the activity.
        setOnBackClickListener(null);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        titleText.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        menuText = new TextView(context);
        menuText.setId(R.id.tv_right);
        menuText.setTextColor(Color.WHITE);
        menuText.setTextSize(15);
        menuText.setGravity(Gravity.CENTER);
        // A quarter of 48dp, that is 12dp, of padding on each side of the menu text.
        menuText.setPadding(size / 4, 0, size / 4, 0);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(menuText, menuParams);

        titleText.setText((CharSequence) getTag());
        menuText.setText(getContentDescription());
    }

    /** A chevron pointing left or right, 10dp by 20dp. */
    static ShapeDrawable arrow(Context context, int color, boolean left) {
        Path path = new Path();
        // The points lie on a 10 by 20 grid that PathShape scales to the drawable's bounds. The
        // left chevron runs (9,1), (1,10), (9,19), and the right chevron mirrors x; every point
        // stays one unit inside the box.
        path.moveTo(left ? 9 : 1, 1);
        path.lineTo(left ? 1 : 9, 10);
        path.lineTo(left ? 9 : 1, 19);
        ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 10, 20));
        shape.getPaint().setColor(color);
        shape.getPaint().setStyle(Paint.Style.STROKE);
        shape.getPaint().setStrokeWidth(2);
        // The intrinsic size gives the drawable 10 by 20dp in views that wrap their content.
        shape.setIntrinsicWidth(ScreenUtil.dpToPx(context, 10));
        shape.setIntrinsicHeight(ScreenUtil.dpToPx(context, 20));
        return shape;
    }

    public void setTvTitle(String title) {
        titleText.setText(title);
    }

    public void setOnMenuClickListener(OnClickListener listener) {
        menuText.setOnClickListener(listener);
    }

    /** Without a listener the back arrow finishes the activity. */
    public void setOnBackClickListener(OnClickListener listener) {
        if (listener == null) {
            // The default casts the view's context to Activity, so the view must sit directly in
            // an activity for the back click to work.
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        backImage.setOnClickListener(listener);
    }
}

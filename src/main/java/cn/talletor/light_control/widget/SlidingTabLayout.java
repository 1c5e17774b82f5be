/*
 * A horizontal scroll view around one LinearLayout strip of equal-width tabs, one per page of the
 * ViewPager's adapter, each inflated from the layout given to setCustomTabView. setCustomTabView
 * must therefore come before setViewPager. Clicking a tab moves the pager, and the pager's page
 * change calls select, which marks that tab selected and redraws. dispatchDraw paints a 3dp bar
 * under the selected tab, over the children.
 */
package cn.talletor.light_control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talletor.light_control.util.ScreenUtil;

/**
 * Row of tabs for a ViewPager, one per page title, with a bar under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Colours cycle by tab index: tab i uses colors[i % length].
     */
    private int[] indicatorColors = {0xff33b5e5};
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int selected;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Together with each tab's weight of 1, this makes the tabs share the full width when they
        // fit.
        setFillViewport(true);
        indicatorHeight = ScreenUtil.dpToPx(context, 3);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Rebuilds the strip from nothing, so a second call leaves none of the old tabs behind.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // ViewPager keeps a single listener of this kind, so this replaces any listener set
        // earlier.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page so the bar shows before any page change.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            // Example: with three colours, selected tab 4 is drawn in colors[1].
            indicatorPaint.setColor(indicatorColors[selected % indicatorColors.length]);
            // Drawn after the children so the bar lies over the bottom 3dp of the tab.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}

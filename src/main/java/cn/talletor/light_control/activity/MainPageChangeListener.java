/*
 * Keeps MainActivity's banner ViewPager looping. The first and last pages act as edges: landing on
 * either jumps without animation to the matching real page. It then records the real page in
 * bannerPosition and updates the dots and tip text to match.
 */
package cn.talletor.light_control.activity;

import android.support.v4.view.ViewPager;

/**
 * 主界面ViewPager页面滚动监听器
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;
    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example with 5 banners (indices 0 to 4): selecting 0 jumps to 3, and selecting 4 jumps
        // to 1. Passing false means no scroll animation, so the jump is not seen. The jump fires
        // onPageSelected again with the new index, which takes the middle branch.
        if (position == 0) {
            activity.bannerPosition = activity.banners.size() - 2;
            activity.bannerPager.setCurrentItem(activity.banners.size() - 2, false);
        } else if (activity.bannerPosition < activity.banners.size() - 1 && position != activity.banners.size() - 1) {
            activity.bannerPosition = position;
        } else {
            activity.bannerPosition = 1;
            activity.bannerPager.setCurrentItem(1, false);
        }
        for (int i = 0; i < activity.dotsLayout.getChildCount(); i++) {
            // Indicator dots start at 0 while real pages start at 1, so dot i is lit when
            // bannerPosition equals i+1.
            activity.dotsLayout.getChildAt(i).setSelected(i == activity.bannerPosition - 1);
        }
        // The tip text ends with the real page number, for example NO.1 for the first banner.
        activity.tipText.setText("星河智能灯控，体验新生活NO." + activity.bannerPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

package cn.talletor.light_control.activity;

import android.support.v4.view.ViewPager;

/**
 * 主界面ViewPager页面滚动监听器
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity msg;
    MainPageChangeListener(MainActivity m) {
        msg = m;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The pager has a padding page at each end. Landing on page 0 jumps to size-2, and landing on
     * the last page jumps to 1, without animation. With 5 pages, position 0 becomes 3 and position
     * 4 becomes 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            msg.bannerPosition = msg.banners.size() - 2;
            msg.bannerPager.setCurrentItem(msg.banners.size() - 2, false);
        } else if (msg.bannerPosition < msg.banners.size() - 1 && position != msg.banners.size() - 1) {
            msg.bannerPosition = position;
        } else {
            msg.bannerPosition = 1;
            msg.bannerPager.setCurrentItem(1, false);
        }
        for (int i = 0; i < msg.dotsLayout.getChildCount(); i++) {
            // Indicator dots start at 0 while real pages start at 1, so dot i is lit when
            // bannerPosition equals i+1.
            msg.dotsLayout.getChildAt(i).setSelected(i == msg.bannerPosition - 1);
        }
        msg.tipText.setText("星河智能灯控，体验新生活NO." + msg.bannerPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

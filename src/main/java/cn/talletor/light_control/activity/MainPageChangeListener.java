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
            msg.currentPage = msg.pages.size() - 2;
            msg.viewPager.setCurrentItem(msg.pages.size() - 2, false);
        } else if (msg.currentPage < msg.pages.size() - 1 && position != msg.pages.size() - 1) {
            msg.currentPage = position;
        } else {
            msg.currentPage = 1;
            msg.viewPager.setCurrentItem(1, false);
        }
        for (int i = 0; i < msg.indicatorLayout.getChildCount(); i++) {
            // Indicator dots start at 0 while real pages start at 1, so dot i is lit when
            // currentPage equals i+1.
            msg.indicatorLayout.getChildAt(i).setSelected(i == msg.currentPage - 1);
        }
        msg.pageTitle.setText("星河智能灯控，体验新生活NO." + msg.currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

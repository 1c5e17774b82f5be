/*
 * Pages the activity's banner on a timer: each message with what 0 queues the next one on
 * activity.bannerHandler, so once the first is sent the loop keeps running.
 */
package cn.talletor.light_control.activity;

import android.os.Handler;
import android.os.Message;

// Banner图片轮播的Handler类
class BannerHandler extends Handler {

    /**
     * The activity owns the banner state read and changed here: autoScroll, bannerPosition,
     * bannerPager and bannerHandler.
     */
    final MainActivity activity;

    BannerHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // While autoScroll is set (BannerTouchListener sets it during a drag) the page is
                // held and the next check comes after 5000 ms instead of 3500.
                if (!activity.autoScroll) {
                    activity.bannerPager.setCurrentItem(++activity.bannerPosition);
                    activity.bannerHandler.sendEmptyMessageDelayed(0, 3500);
                    return;
                } else {
                    activity.bannerHandler.sendEmptyMessageDelayed(0, 5000);
                    return;
                }
        }
    }
}

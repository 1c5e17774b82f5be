/*
 * Tracks touches on the banner: a drag sets activity.autoScroll so BannerHandler holds the page,
 * and locks pull-to-refresh until the finger lifts.
 */
package cn.talletor.light_control.activity;

import android.view.MotionEvent;
import android.view.View;

// Banner触摸事件的监听器
class BannerTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    BannerTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lift or cancel resumes paging; refresh is turned back on only when isMyDeviceTab
                // is set, so other tabs keep it off.
                activity.autoScroll = false;
                if (activity.isMyDeviceTab)
                    activity.refreshLayout.setEnabled(true);
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe.
                return false;
            case MotionEvent.ACTION_MOVE:
                activity.autoScroll = true;
                activity.refreshLayout.setEnabled(false);
                return false;
            default:
                return false;
        }
    }
}

/*
 * Answers a pull-to-refresh by posting the stored "type" preference on the default EventBus.
 */
package cn.talletor.light_control.activity;

import de.greenrobot.event.EventBus;

import cn.talletor.light_control.util.PrefsUtil;
import cn.talletor.light_control.widget.swiperefreshlayout.OnRefreshListener;
import cn.talletor.light_control.widget.swiperefreshlayout.RefreshEvent;

// 下拉刷新的监听器
class RefreshListener implements OnRefreshListener {
    final MainActivity activity;

    RefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onRefresh(RefreshEvent event) {
        // Boxed as a Double, e.g. type 2 posts 2.0; EventBus delivers by event class, so only
        // Double subscribers receive it.
        Double d =  PrefsUtil.getInt(this.activity, "type") * 1.0;
        EventBus.getDefault().post(d);
    }
}

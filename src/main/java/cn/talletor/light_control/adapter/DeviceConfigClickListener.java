/*
 * Forwards a tap on a device row's task button to the adapter's configCallback with the position
 * fixed at bind time; with no callback set the tap is ignored.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 点击列表项配置按钮的监听器
class DeviceConfigClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final int position;

    DeviceConfigClickListener(DeviceListAdapter deviceListAdapter, int position) {
        this.adapter = deviceListAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.configCallback != null)
            adapter.configCallback.onConfig(view, position);

    }
}

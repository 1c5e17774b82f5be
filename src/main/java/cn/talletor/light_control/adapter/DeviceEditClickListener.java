/*
 * Forwards a tap on a device row's right panel to the adapter's editCallback, read at tap time so
 * one set later still applies; without it the tap does nothing.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 点击列表项修改按钮的监听器
class DeviceEditClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final int position;

    DeviceEditClickListener(DeviceListAdapter deviceListAdapter, int position) {
        this.adapter = deviceListAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.editCallback != null)
            adapter.editCallback.onEdit(view, position);
    }
}

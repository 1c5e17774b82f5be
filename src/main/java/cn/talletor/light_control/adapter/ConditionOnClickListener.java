/*
 * Handles a click on a device row's yes view (tv_yes) by opening the sensor settings screen
 * through SensorListAdapter.startDetail with condition 1.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class ConditionOnClickListener implements View.OnClickListener {
    final SensorListAdapter adapter;
    final int position;

    ConditionOnClickListener(SensorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 打开传感器设置页, CONDITION 为 1
        adapter.startDetail(position, 1);
    }
}

/*
 * Handles a click on a device row's no view (tv_no) by opening the sensor settings screen through
 * SensorListAdapter.startDetail with condition 0.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class ConditionOffClickListener implements View.OnClickListener {
    final SensorListAdapter adapter;
    final int position;

    ConditionOffClickListener(SensorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 打开传感器设置页, CONDITION 为 0
        adapter.startDetail(position, 0);
    }
}

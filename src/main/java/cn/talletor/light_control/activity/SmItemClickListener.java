package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.SensorItemClickListener;

/**
 * Forwards a row tap to the device settings screen for that position.
 */
class SmItemClickListener implements SensorItemClickListener {
    final SM_Activity activity;

    SmItemClickListener(SM_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.deleteDevice(position);
    }
}

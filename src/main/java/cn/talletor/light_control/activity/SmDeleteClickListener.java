package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.SensorItemClickListener;

/**
 * Forwards a tap on a row's swipe panel to deleteDevice for that position.
 */
class SmDeleteClickListener implements SensorItemClickListener {
    final SM_Activity activity;

    SmDeleteClickListener(SM_Activity activity) {
        this.activity = activity;
    }

    /**
     * No range check is made here. The position must still be valid in SM_Activity's list.
     */
    @Override
    public void onItemClick(View v, int position) {
        activity.deleteDevice(position);
    }
}

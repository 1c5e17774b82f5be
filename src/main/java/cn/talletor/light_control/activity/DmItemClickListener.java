package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.ItemClickListener;

/**
 * Forwards a row tap to the device settings screen for that position.
 */
class DmItemClickListener implements ItemClickListener {
    final DM_Activity activity;

    DmItemClickListener(DM_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.sendDeviceAction(position);
    }
}

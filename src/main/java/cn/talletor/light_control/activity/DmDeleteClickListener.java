package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.ItemClickListener;

/**
 * Forwards a tap on a row's delete pane to deleteDevice for that position.
 */
class DmDeleteClickListener implements ItemClickListener {
    final DM_Activity activity;

    DmDeleteClickListener(DM_Activity activity) {
        this.activity = activity;
    }

    /**
     * No range check is made here. The position must still be valid in DM_Activity's list.
     */
    @Override
    public void onItemClick(View v, int position) {
        activity.deleteDevice(position);
    }
}

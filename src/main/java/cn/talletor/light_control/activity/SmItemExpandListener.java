/*
 * Toggles a device row between expanded and collapsed on tap, but only while the list's swipe menu
 * is closed; a tap while a menu is open changes nothing.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.ItemEventListener;

class SmItemExpandListener implements ItemEventListener {
    final SM_Activity activity;

    SmItemExpandListener(SM_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemEvent(View v, int position) {
        if (activity.listView.isMenuClosed()) {
            activity.devices.get(position).setIs_expand(!activity.devices.get(position).is_expand());
            activity.adapter.notifyDataSetChanged();
        }
    }
}

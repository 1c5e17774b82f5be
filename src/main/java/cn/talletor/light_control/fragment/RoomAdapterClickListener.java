package cn.talletor.light_control.fragment;

import android.view.View;

import cn.talletor.light_control.adapter.DeviceEditCallback;

/**
 * The edit action opens the add or edit flow for the device at that position.
 */
class RoomAdapterClickListener implements DeviceEditCallback {
    final RoomDevFragment fragment;

    RoomAdapterClickListener(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(View view, int position) {
        this.fragment.addDevice(position);
    }
}

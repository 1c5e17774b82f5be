package cn.talletor.light_control.fragment;

import android.view.View;

import cn.talletor.light_control.adapter.DeviceEditCallback;

/**
 * The remove action takes the device at that position out of the room.
 */
class RoomDevRemoveListener implements DeviceEditCallback {
    final RoomDevFragment fragment;

    RoomDevRemoveListener(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(View view, int position) {
        // The adapter row position is passed unchanged, so rows must match the fragment's device
        // order.
        this.fragment.removeDevice(position);
    }
}

/*
 * Adapter callback bound to RoomDevFragment that hands each config tap, with its row position, to
 * the fragment so it can start the test request.
 */
package cn.talletor.light_control.fragment;

import android.view.View;

import cn.talletor.light_control.adapter.DeviceConfigCallback;

/**
 * The config action of this list tests the device.
 */
class RoomDevTestListener implements DeviceConfigCallback {
    final RoomDevFragment fragment;

    RoomDevTestListener(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(View view, int position) {
        this.fragment.testDevice(position);
    }
}

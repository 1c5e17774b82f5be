/*
 * Handles a tap in the room list by calling loadRoomDevices(true, position), passing the tapped
 * row's position.
 */
package cn.talletor.light_control.fragment;

import android.view.View;
import android.widget.AdapterView;

class RoomPickListener implements AdapterView.OnItemClickListener {
    final MyDeviceFragment fragment;

    RoomPickListener(MyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.loadRoomDevices(true, position);
    }
}

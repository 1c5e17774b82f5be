/*
 * On pull-to-refresh, empties RoomDevFragment's device list and redraws it before calling
 * loadDevices, since RoomLoadDevCallback only appends to the list.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.widget.swiperefreshlayout.OnRefreshListener;
import cn.talletor.light_control.widget.swiperefreshlayout.RefreshEvent;

class RoomSwipeRefreshListener implements OnRefreshListener {
    final RoomDevFragment fragment;

    RoomSwipeRefreshListener(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        this.fragment.devices.clear();
        this.fragment.deviceAdapter.notifyDataSetChanged();
        this.fragment.loadDevices();
    }
}

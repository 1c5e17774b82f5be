/*
 * On a pull-to-refresh, empties the nearby device list and redraws it, then reloads with
 * loadDevices(false).
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.widget.swiperefreshlayout.OnRefreshListener;
import cn.talletor.light_control.widget.swiperefreshlayout.RefreshEvent;

class NearbySwipeRefreshListener implements OnRefreshListener {
    final NearbyDevFragment fragment;

    NearbySwipeRefreshListener(NearbyDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // Clearing first keeps NearbyLoadCallback, which only appends, from duplicating rows.
        this.fragment.devices.clear();
        this.fragment.deviceAdapter.notifyDataSetChanged();
        this.fragment.loadDevices(false);
    }
}

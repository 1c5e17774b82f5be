/*
 * Forwards a tap on a device row's right pane to the adapter's item click listener, passing the
 * row position that was fixed when the row was bound.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class DeviceItemClickListener implements View.OnClickListener {

    final DmDeviceListAdapter adapter;
    final int position;

    DeviceItemClickListener(DmDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so a null listener makes the tap do
        // nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}

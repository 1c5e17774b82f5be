/*
 * Forwards a tap on a group's delete label to the adapter's delete listener with the bound group
 * position, and does nothing when no listener is set.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    DeleteClickListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.deleteListener != null) {
            adapter.deleteListener.onDelete(position);
        }
    }
}

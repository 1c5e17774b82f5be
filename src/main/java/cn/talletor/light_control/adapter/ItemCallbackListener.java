/*
 * Forwards a click on a device row's top area (rl_top) to the adapter's ItemEventListener with the
 * row position, and does nothing while none is set.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class ItemCallbackListener implements View.OnClickListener {
    final SensorListAdapter adapter;
    final int position;

    ItemCallbackListener(SensorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.actionListener) {
            adapter.actionListener.onItemEvent(v, position);
        }
    }
}

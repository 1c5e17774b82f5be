package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * Click on the right panel. It forwards to the SensorItemClickListener given to the adapter, and does
 * nothing when it is null.
 */
class ItemActionListener implements View.OnClickListener {
    final SensorListAdapter adapter;
    final int position;

    ItemActionListener(SensorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}

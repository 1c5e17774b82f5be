/*
 * Caches the name view of one room cell for RoomAdapter.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class RoomHolder {

    final RoomAdapter adapter;

    TextView nameText;

    RoomHolder(RoomAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Keeps the name and icon views of one row, found once in WallDeviceTypeAdapter.getView and reused
 * when the row is recycled.
 */
package cn.talletor.light_control.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 墙板设备类型列表项的ViewHolder
class WallDeviceTypeViewHolder {
    final WallDeviceTypeAdapter adapter;
    TextView nameText;
    ImageView iconImage;

    WallDeviceTypeViewHolder(WallDeviceTypeAdapter wallDeviceTypeAdapter) {
        this.adapter = wallDeviceTypeAdapter;
    }

}

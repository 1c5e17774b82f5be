/*
 * Caches the photo and name views of one ZoneAdapter item.
 */
package cn.talletor.light_control.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ZoneHolder {

    final ZoneAdapter adapter;

    ImageView photo;
    TextView nameText;

    ZoneHolder(ZoneAdapter adapter) {
        this.adapter = adapter;
    }
}

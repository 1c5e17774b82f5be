/*
 * Caches the views of one device row, so DmDeviceListAdapter can rebind a recycled row without
 * looking its views up again.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DeviceItemHolder {

    final DmDeviceListAdapter adapter;

    TextView nameText;
    TextView placeText;
    TextView typeText;
    ImageView icon;
    View leftPane;
    View rightPane;
    View container;

    protected DeviceItemHolder(DmDeviceListAdapter adapter) {
        this.adapter = adapter;
    }
}

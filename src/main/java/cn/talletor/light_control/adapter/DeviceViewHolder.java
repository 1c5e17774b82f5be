/*
 * Holds the views of one device row, found once in DeviceListAdapter.getView and rewritten in
 * bindViewHolder; leftView and rightView are the two panels whose widths are set per mode.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DeviceViewHolder {
    final DeviceListAdapter adapter;
    Button taskButton;
    ImageView iconImage;
    ImageView markImage;
    TextView numberText, nameText, typeText, placeText, belongText;
    View leftView;
    View rightView;

    protected DeviceViewHolder(DeviceListAdapter deviceListAdapter) {
        this.adapter = deviceListAdapter;
    }

}

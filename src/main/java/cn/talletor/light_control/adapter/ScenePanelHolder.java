/*
 * Caches the mark, name, switch, device image and mask views of one row for a MyDeviceAdapter
 * list.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;

class ScenePanelHolder {

    final MyDeviceAdapter adapter;

    ImageView markIcon;
    TextView nameText;
    ShSwitchView switchView;
    ImageView deviceImage;
    View disableMask;

    ScenePanelHolder(MyDeviceAdapter adapter) {
        this.adapter = adapter;
    }
}

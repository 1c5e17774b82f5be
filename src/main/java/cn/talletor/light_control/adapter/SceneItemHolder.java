/*
 * Caches the name, switch, mark and mask views of one row for SceneAdapter, stored as that row's
 * view tag.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;

class SceneItemHolder {

    final SceneAdapter adapter;

    TextView nameText;
    ShSwitchView switchView;
    ImageView markIcon;
    View disableMask;

    SceneItemHolder(SceneAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the two text views of one row of a SceneListAdapter list.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class ItemViewHolder {

    final SceneListAdapter adapter;

    TextView title;
    TextView subtitle;

    ItemViewHolder(SceneListAdapter adapter) {
        this.adapter = adapter;
    }
}

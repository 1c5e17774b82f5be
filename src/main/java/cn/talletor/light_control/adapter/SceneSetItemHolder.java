/*
 * Caches the name, delete, task and mark views and both panes of one SceneSetAdapter row.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SceneSetItemHolder {
    final SceneSetAdapter adapter;

    TextView nameText;
    TextView deleteText;
    TextView taskText;
    ImageView markIcon;
    View leftPane;
    View rightPane;

    protected SceneSetItemHolder(SceneSetAdapter adapter) {
        this.adapter = adapter;
    }
}

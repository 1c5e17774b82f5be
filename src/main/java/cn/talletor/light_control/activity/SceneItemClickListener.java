/*
 * Opens SceneEditActivity for a tapped scene in SceneSetActivity. It passes the scene's name, id
 * and type string along with a fixed title.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final SceneSetActivity activity;

    SceneItemClickListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps are ignored whenever sceneListView.canOpenItem() returns false.
        if(activity.sceneListView.canOpenItem()) {
            Intent intent = new Intent(activity, SceneEditActivity.class);
            // A type of "1" becomes the int extra 1, and any other string, for example "3",
            // becomes 2. "TYPES" keeps the original string. A null type makes equals throw here.
            if(activity.sceneList.get(position).getType().equals("1")) {
                intent.putExtra("type", 1);
            }
            else {
                intent.putExtra("type", 2);
            }

            intent.putExtra("title", "情景详情");
            intent.putExtra("NAME", activity.sceneList.get(position).getName());
            intent.putExtra("ID", activity.sceneList.get(position).getScene_id());
            intent.putExtra("TYPES", activity.sceneList.get(position).getType());
            activity.startActivity(intent);
        }
    }
}

/*
 * Applies a scene-type choice. It highlights the row, shows the row's name, stores the position as
 * selectedType and reloads the scenes.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

class SceneTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SceneSetActivity activity;

    SceneTypeItemClickListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.typeAdapter.selectItem(position);
        activity.typeText.setText(activity.typeNames.get(position));
        // selectedType must be set before the reload, because SceneListCallback reads it when the
        // reply arrives to decide which lists to keep.
        activity.selectedType = position;
        activity.loadScenes();
        activity.typePopup.dismiss();
    }
}

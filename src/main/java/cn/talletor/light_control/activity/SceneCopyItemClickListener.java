/*
 * Marks a tapped scene in the copy list: the adapter toggles the row's check, and selectedIndex
 * records the position that SceneCopyConfirmListener returns.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

class SceneCopyItemClickListener implements AdapterView.OnItemClickListener {
    final SceneCopyModelActivity activity;

    SceneCopyItemClickListener(SceneCopyModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.toggleSelection(position);
        activity.selectedIndex = position;
    }
}

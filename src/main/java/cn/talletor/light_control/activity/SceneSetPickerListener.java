/*
 * Stores the position picked in the room picker as the activity's roomPosition; no other state
 * changes.
 */
package cn.talletor.light_control.activity;

import com.dpizarro.uipicker.library.picker.PickerUI;

class SceneSetPickerListener implements PickerUI.PickerUIItemClickListener {
    final SceneSetActivity activity;

    SceneSetPickerListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int columnPosition, int pagerIndex, String item) {
        activity.roomPosition = pagerIndex;
    }
}

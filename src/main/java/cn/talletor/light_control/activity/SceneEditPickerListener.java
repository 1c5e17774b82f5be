/*
 * Records the position picked in the scene edit room picker as the activity's roomIndex; nothing
 * else changes.
 */
package cn.talletor.light_control.activity;

import com.dpizarro.uipicker.library.picker.PickerUI;

class SceneEditPickerListener implements PickerUI.PickerUIItemClickListener {
    final SceneEditActivity activity;

    SceneEditPickerListener(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int columnPosition, int pagerIndex, String item) {
        activity.roomIndex = pagerIndex;
    }
}

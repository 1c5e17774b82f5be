package cn.talletor.light_control.activity;

import com.dpizarro.uipicker.library.picker.e;

/**
 * Records the picker's current page as the chosen room position.
 */
class SceneSetPickerListener implements e {
    final SceneSetActivity activity;

    SceneSetPickerListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int columnPosition, int pagerIndex, String item) {
        activity.roomPosition = pagerIndex;
    }
}

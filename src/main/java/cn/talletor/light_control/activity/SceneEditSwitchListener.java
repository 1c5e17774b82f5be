package cn.talletor.light_control.activity;

import com.sevenheaven.iosswitch.h;

class SceneEditSwitchListener implements h {
    final SceneEditActivity activity;

    SceneEditSwitchListener(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isOn) {
        // Stores the switch state as the string "1" or "0".
        activity.switchState = isOn == true ? "1" : "0";
    }
}

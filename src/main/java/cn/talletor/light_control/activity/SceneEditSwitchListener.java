/*
 * Mirrors the visibility switch into switchState as the string "1" when on and "0" when off, the
 * same encoding SceneEditSceneCallback uses.
 */
package cn.talletor.light_control.activity;

import com.sevenheaven.iosswitch.ShSwitchView;

class SceneEditSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final SceneEditActivity activity;

    SceneEditSwitchListener(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        activity.switchState = isOn == true ? "1" : "0";
    }
}

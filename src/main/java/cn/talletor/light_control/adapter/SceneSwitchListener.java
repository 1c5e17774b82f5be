/*
 * Turns a flip of a scene switch into a state string and passes it to SceneAdapter.applyScene for
 * the row's position.
 */
package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.ShSwitchView;

class SceneSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {

    final SceneAdapter adapter;
    final int position;

    SceneSwitchListener(SceneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        // Off maps to "0" and on to "1", the values applyScene sends as the scene state.
        String state = "0";
        if (isOn) {
            state = "1";
        }
        adapter.applyScene(position, state);
    }
}

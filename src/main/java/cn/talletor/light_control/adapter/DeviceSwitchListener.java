/*
 * Writes the child row's switch into the scene entry at the bound position as device_on_off, "1"
 * for on and "0" for off, without redrawing the list.
 */
package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.ShSwitchView;

class DeviceSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    DeviceSwitchListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        adapter.sceneList.get(position).setDevice_on_off(isOn ? "1" : "0");
    }
}

package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.h;

/**
 * Saves device_on_off as "1" or "0" without refreshing the list.
 */
class DeviceSwitchListener implements h {
    final SceneListAdapter2 adapter;
    final int position;

    DeviceSwitchListener(SceneListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void a(boolean isOn) {
        adapter.sceneList.get(position).setDevice_on_off(isOn ? "1" : "0");
    }
}

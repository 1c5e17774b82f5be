/*
 * Stores the group switch as on_off "1" or "0" for its scene entry, then calls
 * notifyDataSetChanged so the child row redraws its disable overlay from the new value.
 */
package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.ShSwitchView;

class GroupSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    GroupSwitchListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        adapter.sceneList.get(position).setOn_off(isOn ? "1" : "0");
        adapter.notifyDataSetChanged();
    }
}

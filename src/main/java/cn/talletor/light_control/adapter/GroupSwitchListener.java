package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.h;

/**
 * Saves the group on/off state as "1" or "0", then refreshes so child rows can re-evaluate their
 * disabled overlay.
 */
class GroupSwitchListener implements h {
    final SceneListAdapter2 adapter;
    final int position;

    GroupSwitchListener(SceneListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void a(boolean isOn) {
        adapter.sceneList.get(position).setOn_off(isOn ? "1" : "0");
        adapter.notifyDataSetChanged();
    }
}

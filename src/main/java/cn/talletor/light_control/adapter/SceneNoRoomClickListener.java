/*
 * Shows a toast asking the user to pick a room first, attached to the mask that SceneAdapter lays
 * over a row while no room is set.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

import cn.talletor.light_control.util.ToastUtil;

class SceneNoRoomClickListener implements View.OnClickListener {

    final SceneAdapter adapter;

    SceneNoRoomClickListener(SceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast("请先选择包房方可控制设备~");
    }
}

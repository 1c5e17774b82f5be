/*
 * Opens the room picker for a tapped scene. scenePosition records which scene was tapped, the
 * popup appears at the bottom anchored to titleView, and the dim view is shown.
 */
package cn.talletor.light_control.activity;

import android.view.Gravity;
import android.view.View;

import cn.talletor.light_control.adapter.SceneTaskListener;

class SceneSetPopupListener implements SceneTaskListener {
    final SceneSetActivity activity;

    SceneSetPopupListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskClick(View v, int position) {
        activity.scenePosition = position;
        activity.roomPopup.showAtLocation(activity.titleView, Gravity.BOTTOM, 0, 0);
        // The popup still opens when roomNames is empty; a notice then says no room is configured.
        if (activity.roomNames.size() == 0)
            activity.showToast("暂无已配置的包房~");
        activity.darkBottomView.setVisibility(View.VISIBLE);
    }
}

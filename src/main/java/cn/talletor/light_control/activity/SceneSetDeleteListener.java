/*
 * Deletes a scene from its swipe menu only when its type is "1". Any other scene gets a notice
 * instead, and its menu is closed and the list redrawn. getType must not return null, or the
 * equals call throws.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.SceneDeleteListener;

class SceneSetDeleteListener implements SceneDeleteListener {
    final SceneSetActivity activity;

    SceneSetDeleteListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (activity.sceneList.get(position).getType().equals("1")) {
            activity.deleteScene(position);
        } else {
            activity.showToast("自定义的模版才可删除哦~");
            activity.sceneListView.closeMenu();
            activity.sceneAdapter.notifyDataSetChanged();
        }
    }
}

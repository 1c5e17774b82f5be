/*
 * Asks the user to confirm removing a linked scene. It stores the row in sceneIndex and sets
 * dialogType to 2, where device removal uses 1, then shows the shared alert dialog.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.OnSceneDeleteListener;

class SceneRemoveListener implements OnSceneDeleteListener {
    final SensorSetActivity activity;

    SceneRemoveListener(SensorSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.sceneIndex = position;
        activity.alertText.setText("您确认移除该情景");
        activity.dialogType = 2;
        activity.alertDialog.show();
    }
}

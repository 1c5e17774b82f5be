/*
 * Asks the user to confirm removing a linked device. It stores the row in deviceIndex and sets
 * dialogType to 1, which SceneRemoveListener sets to 2 instead, then shows the shared alert
 * dialog.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.OnDeleteListener;

class DeviceRemoveListener implements OnDeleteListener {
    final SensorSetActivity activity;

    DeviceRemoveListener(SensorSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.deviceIndex = position;
        activity.alertText.setText("您确认移除该设备");
        activity.dialogType = 1;
        activity.alertDialog.show();
    }
}

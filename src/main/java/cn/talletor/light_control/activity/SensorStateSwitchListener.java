/*
 * Copies the switch position into the activity's state field as 1 for on and 0 for off, the same
 * encoding SensorSettingsCallback reads.
 */
package cn.talletor.light_control.activity;

import com.sevenheaven.iosswitch.ShSwitchView;

class SensorStateSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final SensorSetActivity activity;

    SensorStateSwitchListener(SensorSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchStateChange(boolean isChecked) {
        activity.state = isChecked ? 1 : 0;
    }
}

package cn.talletor.light_control.activity;

/**
 * Mirrors the switch into state: 1 when checked, 0 when unchecked.
 */
class SwitchChangeListener implements com.sevenheaven.iosswitch.h {
    final SensorSetActivity activity;

    SwitchChangeListener(SensorSetActivity arg1) {
        this.activity = arg1;
    }

    @Override
    public void a(boolean isChecked) {
        activity.state = isChecked ? 1 : 0;
    }
}

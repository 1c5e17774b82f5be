package cn.talletor.light_control.activity;

import com.sevenheaven.iosswitch.h;

class DevEditSwitchListener implements h {

    final DevEditActivity activity;

    DevEditSwitchListener(final DevEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        activity.visible = isChecked ? "1" : "0";
    }
}

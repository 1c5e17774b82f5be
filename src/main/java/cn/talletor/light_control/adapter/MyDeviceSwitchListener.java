package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.ShSwitchView;

// （我的设备）开关切换事件的监听器
class MyDeviceSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final MyDeviceAdapter adapter;
    final int position;

    MyDeviceSwitchListener(MyDeviceAdapter mydeviceadapter, int position1) {
        this.adapter = mydeviceadapter;
        this.position = position1;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        // Incremented before the check, so every change counts, including changes that are not
        // sent.
        adapter.changeCount++;
        String on;
        if (isOn) {
            on = "1";
        } else {
            on = "0";
        }
        // The switch's setOn does not notify, so every change here is a tap: it is sent whatever
        // the threshold (the online count), which would otherwise drop the first taps.
        this.adapter.sendDeviceState(position, on);

    }
}

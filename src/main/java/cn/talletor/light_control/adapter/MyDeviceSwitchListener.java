package cn.talletor.light_control.adapter;

import com.sevenheaven.iosswitch.ShSwitchView;

// （我的设备）开关切换事件的监听器
class MyDeviceSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final MyDeviceAdapter adapter;
    final int position;

    MyDeviceSwitchListener(MyDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        // Incremented on every change; no check reads it, so every change is sent.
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

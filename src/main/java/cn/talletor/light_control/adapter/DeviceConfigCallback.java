/*
 * Callback fired when a device row's task button is tapped, with the row position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 设备列表项配置事件的接口
public interface DeviceConfigCallback {
    void onConfig(View view, int position);
}

/*
 * Callback fired when a device row's right-hand panel is tapped, with the row position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 设备列表项修改事件的接口
public interface DeviceEditCallback {
    void onEdit(View view, int position);
}

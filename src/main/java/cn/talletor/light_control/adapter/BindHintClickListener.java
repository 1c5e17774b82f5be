/*
 * Click listener for the disabled-row mask in MyDeviceAdapter: it only shows a toast asking the
 * user to choose a room first.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

import cn.talletor.light_control.util.ToastUtil;

// 未选择包房时提示的点击监听器
class BindHintClickListener implements View.OnClickListener {

    final MyDeviceAdapter adapter;

    BindHintClickListener(MyDeviceAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        ToastUtil.showToast("请先选择包房方可控制设备~");
    }
}

/*
 * Defines the callback for a tap on the right-hand button of a device row.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * 已关联设备列表Item右侧按钮点击监听器
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

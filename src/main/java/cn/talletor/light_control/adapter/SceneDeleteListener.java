/*
 * Defines the callback for a tap on the delete button of a scene row.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * 情景列表Item中删除按钮点击监听器
 */
public interface SceneDeleteListener {
    void onItemClick(View view, int position);
}

/*
 * Defines the callback for a tap on the task button of a scene row.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * 情景列表Item中任务按钮点击监听器
 */
public interface SceneTaskListener {
    void onTaskClick(View view, int position);
}

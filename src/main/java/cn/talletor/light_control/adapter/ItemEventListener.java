/*
 * Callback for clicks inside a device row, given the clicked view and row position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * item 内部事件响应接口
 */
public interface ItemEventListener{
	void onItemEvent(View view, int position);
}

/*
 * Callback fired when a place row's edit button is tapped, with the row position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 位置列表项修改事件的接口
public interface PlaceEditCallback {
    void onEdit(View view, int position);
}

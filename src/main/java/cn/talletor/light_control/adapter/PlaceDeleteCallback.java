/*
 * Callback fired when a place row's delete button is tapped, with the row position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

// 位置列表项删除事件的接口
public interface PlaceDeleteCallback {
    void onDelete(View view, int position);
}

/*
 * Lets only places of type 1 be deleted, passing the tap to the adapter's deleteCallback; any
 * other type gets a toast saying template places cannot be deleted.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

import cn.talletor.light_control.util.ToastUtil;

// 点击位置列表项删除按钮的监听器
class PlaceDeleteClickListener implements View.OnClickListener {

    final PlaceListAdapter adapter;
    final int position;

    PlaceDeleteClickListener(PlaceListAdapter placeListAdapter, int position) {
        this.adapter = placeListAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The type is read from the list at tap time, e.g. type 1 reaches the callback and type 0
        // shows the toast.
        if (adapter.zones.get(position).getType() == 1) {
            if (adapter.deleteCallback != null)
                adapter.deleteCallback.onDelete(view, position);
        } else {
            ToastUtil.showToast("该位置为星辰模版位置，不可删除");
        }
    }
}

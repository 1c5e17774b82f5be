/*
 * Lets only places of type 1 be edited, passing the tap to the adapter's editCallback; any other
 * type gets a toast saying template places cannot be changed.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

import cn.talletor.light_control.util.ToastUtil;

// 点击位置列表项修改按钮的监听器
class PlaceEditClickListener implements View.OnClickListener {

    final PlaceListAdapter adapter;
    final int position;

    PlaceEditClickListener(PlaceListAdapter placeListAdapter, int position) {
        this.adapter = placeListAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The type is read from the list at tap time, e.g. type 1 reaches the callback and type 2
        // shows the toast.
        if (adapter.zones.get(position).getType() == 1) {
            if (adapter.editCallback != null)
                adapter.editCallback.onEdit(view, position);
        } else {
            ToastUtil.showToast("该位置为星辰模版位置，不可修改");
        }
    }
}

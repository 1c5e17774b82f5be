/*
 * Edit callback from the place list. It opens the shared edit dialog in mode 2 with a new title
 * and an empty text field, then stores the tapped row in selectedIndex.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.PlaceEditCallback;

class DevPlaceEditListener implements PlaceEditCallback {

    final DevPlace_NameActivity activity;

    DevPlaceEditListener(final DevPlace_NameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEdit(View view, int position) {
        activity.dialogTitle.setText("位置修改");
        activity.placeEdit.setText(null);
        activity.dialogMode = 2;
        activity.editDialog.show();
        activity.selectedIndex = position;
    }
}

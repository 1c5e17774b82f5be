/*
 * Row click handler for the place list. Taps are ignored while a swipe menu is open, row 0 opens
 * the edit dialog in mode 1, and other rows return that zone to the caller.
 */
package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.app.AppManager;

class DevPlaceItemClickListener implements AdapterView.OnItemClickListener {

    final DevPlace_NameActivity activity;

    DevPlaceItemClickListener(final DevPlace_NameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.placeListView.isMenuClosed()){
            if(position != 0){
                Intent intent = new Intent();
                // Row positions are one ahead of zoneList because row 0 is the custom entry, so
                // position 3 reads zoneList index 2.
                intent.putExtra("NAME", activity.zoneList.get(position-1).getZone_name());
                intent.putExtra("ID", activity.zoneList.get(position-1).getZone_id());
                activity.setResult(Activity.RESULT_OK, intent);
                AppManager.getInstance().finishActivity(activity);
            }else{
                activity.dialogTitle.setText("自定义位置");
                activity.placeEdit.setText(null);
                activity.dialogMode = 1;
                activity.editDialog.show();
            }
        }
    }
}

/*
 * Handles the place adapter's delete callback: it records the row as the activity's selectedIndex,
 * then posts zone operation "2" with that row's zone id and name. position must be a valid
 * zoneList index.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.adapter.PlaceDeleteCallback;

class DevPlaceDeleteListener implements PlaceDeleteCallback {

    final DevPlace_NameActivity activity;

    DevPlaceDeleteListener(final DevPlace_NameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDelete(View view, int position) {
        activity.selectedIndex = position;
        activity.saveZone(activity.zoneList.get(position).getZone_id(),activity.zoneList.get(position).getZone_name(),"2");
    }
}

/*
 * Row tap handler for the device list that opens an editor for the tapped device. Taps are skipped
 * while a swipe menu is open.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DmRowClickListener implements AdapterView.OnItemClickListener {

    final DM_Activity activity;

    DmRowClickListener(final DM_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( activity.swipeListView.isMenuClosed()){
            Log.d("position",position+"");
            Bundle bundle = new Bundle();
            Intent intent;
            // Type 1 opens DevEditActivity and every other type opens SensorSetActivity. This
            // matches DmAddClickListener, except that there types other than 1 and 2 open nothing.
            if (activity.type==1){
                intent =  new Intent(activity,DevEditActivity.class);
            }else{
                intent =  new Intent(activity,SensorSetActivity.class);
            }
            bundle.putString("TYPES",activity.deviceList.get(position).getDevice_type_name());
            bundle.putString("NAME",activity.deviceList.get(position).getDevice_name());
            bundle.putString("PLACE",activity.deviceList.get(position).getZone_name());
            bundle.putString("DEV_ID",activity.deviceList.get(position).getDevice_id());
            bundle.putString("VESIABLE",activity.deviceList.get(position).getIs_visible());
            bundle.putString("ZONE_ID",activity.deviceList.get(position).getZone_id());
            bundle.putString("DEV_TYPE_ID",activity.deviceList.get(position).getDevice_type_id());
            bundle.putInt("TYPE_ID",activity.deviceList.get(position).getType());
            // All fields travel in one Bundle under the detail extra. The receiving screen must
            // read that key and the keys TYPES, NAME, PLACE, DEV_ID, VESIABLE, ZONE_ID,
            // DEV_TYPE_ID and TYPE_ID, spelled as here.
            intent.putExtra("detail", bundle);
            activity.startActivity(intent);
        }
    }
}

/*
 * Opens SetThisRoomActivity for a tapped device in SetDevFragment, passing the device's id and
 * name as extras.
 */
package cn.talletor.light_control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.activity.SetThisRoomActivity;

class SetDevItemClickListener implements AdapterView.OnItemClickListener {
    final SetDevFragment fragment;

    SetDevItemClickListener(SetDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The tap position indexes fragment.devices directly, so that list must match the rows the
        // adapter shows.
        Intent intent = new Intent(fragment.getActivity(), SetThisRoomActivity.class);
        intent.putExtra("DEV_ID", (this.fragment.devices.get(position)).getDevice_id());
        intent.putExtra("NAME", (this.fragment.devices.get(position)).getDevice_name());
        this.fragment.startActivity(intent);
    }
}

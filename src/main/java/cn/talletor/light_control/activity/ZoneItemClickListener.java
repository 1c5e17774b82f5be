/*
 * Returns the tapped zone to the caller of SensorTypeChoiceActivity and closes the activity.
 * "NAME" carries the zone's name and "ID" carries its device type id.
 */
package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.app.AppManager;

class ZoneItemClickListener implements AdapterView.OnItemClickListener {
    final SensorTypeChoiceActivity activity;

    ZoneItemClickListener(SensorTypeChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("NAME", activity.zones.get(position).getName());
        intent.putExtra("ID", activity.zones.get(position).getDevice_type_id());
        // setResult must run before the activity is finished, or the caller receives no data.
        activity.setResult(Activity.RESULT_OK, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}

/*
 * Returns the tapped row to the activity that started WallChoiceTypeActivity, then closes it. The
 * activity's choice field decides which list the position indexes: keys (0), scenes (1) or devices
 * (2). The result intent carries "NAME" and "ID", and for scenes and devices it also carries
 * "type".
 */
package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.app.AppManager;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final WallChoiceTypeActivity activity;

    ChoiceItemClickListener(WallChoiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Any choice other than 0, 1 or 2 still returns RESULT_OK, but the intent carries no
        // extras.
        switch(activity.choice) {
            case 0:{
                intent.putExtra("NAME", activity.keyList.get(position).getName());
                intent.putExtra("ID", activity.keyList.get(position).getCode());
                break;
            }

            case 1:{
                intent.putExtra("NAME", activity.sceneList.get(position).getName());
                intent.putExtra("ID", activity.sceneList.get(position).getScene_id());
                intent.putExtra("type", activity.sceneList.get(position).getType());
                break;
            }

            case 2:{
                intent.putExtra("NAME", activity.deviceList.get(position).getDevice_name());
                intent.putExtra("ID", activity.deviceList.get(position).getDevice_id());
                intent.putExtra("type", activity.deviceList.get(position).getType());
                break;
            }

            default:{
                break;
            }
        }

        // The result is set before the activity is finished so that the data reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}

/*
 * Returns the tapped device type to the caller as NAME, ID and type extras with RESULT_OK, then
 * finishes the activity through AppManager. The position indexes typeList directly, so the grid
 * must be backed by that same list in the same order.
 */
package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.app.AppManager;

class DevTypeChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final DevTypeChoiceActivity activity;

    DevTypeChoiceItemClickListener(final DevTypeChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("NAME",activity.typeList.get(position).getName());
        intent.putExtra("ID",activity.typeList.get(position).getDevice_type_id());
        intent.putExtra("type",activity.typeList.get(position).getType());
        activity.setResult(Activity.RESULT_OK, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}

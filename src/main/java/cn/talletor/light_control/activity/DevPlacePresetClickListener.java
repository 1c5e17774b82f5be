/*
 * Click handler for the preset name list. The tapped nameList entry is returned as the NAME extra
 * with RESULT_OK, and the activity is finished through AppManager. Unlike zone rows, no ID extra
 * is set, and the position maps straight to the list index.
 */
package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talletor.light_control.app.AppManager;

class DevPlacePresetClickListener implements AdapterView.OnItemClickListener {

    final DevPlace_NameActivity activity;

    DevPlacePresetClickListener(final DevPlace_NameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("NAME", activity.nameList.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            AppManager.getInstance().finishActivity(activity);
    }
}

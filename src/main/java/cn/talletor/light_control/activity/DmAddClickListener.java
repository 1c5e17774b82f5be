/*
 * Add button handler that opens DevEditActivity when the activity's type is 1 and
 * SensorSetActivity when it is 2. Any other type does nothing.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.view.View;

class DmAddClickListener implements View.OnClickListener {

    final DM_Activity activity;

    DmAddClickListener(final DM_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.type){
            case 1:
                // No detail bundle is sent, unlike DmRowClickListener.
                activity.startActivity(new Intent(activity,DevEditActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity,SensorSetActivity.class));
                break;
        }
    }
}

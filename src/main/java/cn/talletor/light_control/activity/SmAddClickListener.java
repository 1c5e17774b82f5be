package cn.talletor.light_control.activity;

import android.content.Intent;
import android.view.View;

// The sensor list's "Add": opens SensorSetActivity without "detail", in its add mode.
class SmAddClickListener implements View.OnClickListener {

    final SM_Activity activity;

    /**
     * The activity is kept only so the next screen can be started from its context.
     */
    SmAddClickListener(final SM_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,SensorSetActivity.class));
    }
}

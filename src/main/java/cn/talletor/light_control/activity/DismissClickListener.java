package cn.talletor.light_control.activity;

import android.view.View;

/**
 * Closes the way popup on click.
 */
class DismissClickListener implements View.OnClickListener {
    final SensorSetActivity activity;

    DismissClickListener(SensorSetActivity arg1) {
        this.activity = arg1;
    }

    @Override
    public void onClick(View view) {
        activity.wayPopup.dismiss();
    }
}

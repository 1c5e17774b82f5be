/*
 * Closes SensorSetActivity's wayPopup when the view this listener is attached to is clicked.
 */
package cn.talletor.light_control.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SensorSetActivity activity;

    DismissClickListener(SensorSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.wayPopup.dismiss();
    }
}

/*
 * Closes the scene edit popup when its cancel button is tapped, with no other change.
 */
package cn.talletor.light_control.activity;

import android.view.View;

class SceneEditCancelListener implements View.OnClickListener {
    final SceneEditActivity activity;

    SceneEditCancelListener(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
    }
}

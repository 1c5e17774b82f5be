/*
 * Closes the room picker popup on the scene setting screen when its cancel button is tapped.
 */
package cn.talletor.light_control.activity;

import android.view.View;

class SceneSetCancelListener implements View.OnClickListener {
    final SceneSetActivity activity;

    SceneSetCancelListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.roomPopup.dismiss();
    }
}

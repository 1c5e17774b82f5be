/*
 * When the scene-type popup closes, this re-enables typeText so it can be tapped again, dismisses
 * typePopup and hides darkView.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.PopupWindow;

class SceneTypeDismissListener implements PopupWindow.OnDismissListener {
    final SceneSetActivity activity;

    SceneTypeDismissListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.typeText.setEnabled(true);
        activity.typePopup.dismiss();
        activity.darkView.setVisibility(View.GONE);
    }
}

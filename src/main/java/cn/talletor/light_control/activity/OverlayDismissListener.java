/*
 * When a SceneSetActivity popup is dismissed, this hides the activity's darkBottomView so it does
 * not stay visible after the popup is gone.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.PopupWindow;

class OverlayDismissListener implements PopupWindow.OnDismissListener {
    final SceneSetActivity activity;

    OverlayDismissListener(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.darkBottomView.setVisibility(View.GONE);
    }
}

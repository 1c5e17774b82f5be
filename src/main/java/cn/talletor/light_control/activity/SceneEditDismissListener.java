/*
 * Hides the scene edit screen's darkBottom view whenever the popup is dismissed, however the
 * dismiss is triggered.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.PopupWindow;

class SceneEditDismissListener implements PopupWindow.OnDismissListener {
    final SceneEditActivity activity;

    SceneEditDismissListener(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.darkBottom.setVisibility(View.GONE);
    }
}

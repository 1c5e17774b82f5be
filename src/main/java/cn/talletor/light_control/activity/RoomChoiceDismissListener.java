/*
 * Restores the room filter screen once its popup is dismissed: the three filter labels are enabled
 * again and the dimming view is hidden.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.PopupWindow;

class RoomChoiceDismissListener implements PopupWindow.OnDismissListener {
    final RoomChoiceActivity activity;

    RoomChoiceDismissListener(RoomChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.stateText.setEnabled(true);
        activity.typeText.setEnabled(true);
        activity.areaText.setEnabled(true);
        activity.darkView.setVisibility(View.GONE);
    }
}

/*
 * Holds a QrCodeActivity and calls dismiss on its roomPopup for every click, whichever view was
 * clicked.
 */
package cn.talletor.light_control.activity;

import android.view.View;

/**
 * 关闭包房选择弹窗
 */
class QrRoomPopupDismissListener implements View.OnClickListener {
    /**
     * Only dismisses the room picker popup.
     */
    final QrCodeActivity activity;
    QrRoomPopupDismissListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.roomPopup.dismiss();
    }
}

package cn.talletor.light_control.activity;

import android.view.View;

/**
 * 关闭包房选择弹窗
 */
class QrDialogDismissListener implements View.OnClickListener {
    /**
     * Only dismisses the room picker popup.
     */
    final QrCodeActivity activity;
    QrDialogDismissListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.roomPopup.dismiss();
    }
}

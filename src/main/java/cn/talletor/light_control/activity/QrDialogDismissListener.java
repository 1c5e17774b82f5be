package cn.talletor.light_control.activity;

import android.view.View;

/**
 * 关闭确认绑定对话框
 */
class QrDialogDismissListener implements View.OnClickListener {
    /**
     * Only dismisses the confirm dialog.
     */
    final QrCodeActivity msg;
    QrDialogDismissListener(QrCodeActivity m) {
        msg = m;
    }

    @Override
    public void onClick(View v) {
        msg.roomPopup.dismiss();
    }
}

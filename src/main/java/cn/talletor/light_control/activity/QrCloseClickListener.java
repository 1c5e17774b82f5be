/*
 * Closes the QR activity's rebind alertDialog on any click; the clicked view is not used.
 */
package cn.talletor.light_control.activity;

import android.view.View;

/**
 * 关闭重新绑定对话框
 */
class QrCloseClickListener implements View.OnClickListener {

    final QrCodeActivity activity;
    QrCloseClickListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}

/*
 * Click handler that closes the picker popup of the DevApplyNewActivity it was built with, and
 * does nothing else.
 */
package cn.talletor.light_control.activity;

import android.view.View;

class DevApplyDismissListener implements View.OnClickListener {

    final DevApplyNewActivity activity;

    DevApplyDismissListener(final DevApplyNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPopup.dismiss();
    }
}

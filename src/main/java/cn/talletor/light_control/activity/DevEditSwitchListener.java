/*
 * Copies an ShSwitchView's state into DevEditActivity.visible as the string "1" when checked and
 * "0" when unchecked.
 */
package cn.talletor.light_control.activity;

import com.sevenheaven.iosswitch.ShSwitchView;

class DevEditSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {

    final DevEditActivity activity;

    DevEditSwitchListener(final DevEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSwitchStateChange(boolean isChecked) {
        activity.visible = isChecked ? "1" : "0";
    }
}

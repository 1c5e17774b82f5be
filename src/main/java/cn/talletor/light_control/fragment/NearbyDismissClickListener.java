/*
 * Click listener whose only effect is to close the nearby-device fragment's popup window.
 */
package cn.talletor.light_control.fragment;

import android.view.View;

class NearbyDismissClickListener implements View.OnClickListener {
    final NearbyDevFragment fragment;

    NearbyDismissClickListener(NearbyDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.popupWindow.dismiss();
    }
}

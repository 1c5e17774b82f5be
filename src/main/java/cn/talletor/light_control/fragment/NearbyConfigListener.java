/*
 * Reacts to the config action on a nearby-device row. It sets the first popup option's state from
 * the device type, shows the popup at the bottom of the screen and records the row as the
 * fragment's selected position for later popup actions.
 */
package cn.talletor.light_control.fragment;

import android.view.Gravity;
import android.view.View;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.DeviceConfigCallback;

class NearbyConfigListener implements DeviceConfigCallback {
    final NearbyDevFragment fragment;

    NearbyConfigListener(NearbyDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(View view, int position) {
        // Types 4 and 9 get the option disabled and drawn in the line colour; every other type
        // gets it enabled in theme blue.
        if (this.fragment.devices.get(position).getType() != 4 && this.fragment.devices.get(position).getType() != 9) {
            this.fragment.way1Text.setEnabled(true);
            this.fragment.way1Text.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.theme_blue));
        } else {
            this.fragment.way1Text.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.line_bg));
            this.fragment.way1Text.setEnabled(false);
        }

        // The popup appears at the bottom of the screen.
        this.fragment.popupWindow.showAtLocation(this.fragment.deviceList, Gravity.BOTTOM, 0, 0);
        this.fragment.selectedPosition = position;
    }
}

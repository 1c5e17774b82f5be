/*
 * Tapping a row in SensorAddPartnerActivity's list toggles that row's checked state in
 * partnerAdapter. The adapter must be set before any tap arrives.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

class PartnerItemClickListener implements AdapterView.OnItemClickListener {
    final SensorAddPartnerActivity activity;

    PartnerItemClickListener(SensorAddPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.partnerAdapter.toggleCheck(position);
    }
}

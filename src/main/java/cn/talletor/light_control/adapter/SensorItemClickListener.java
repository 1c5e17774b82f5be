/*
 * Callback for clicks on a device row's right panel, given the view and position.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

public interface SensorItemClickListener {

	void onItemClick(View view, int position);
}

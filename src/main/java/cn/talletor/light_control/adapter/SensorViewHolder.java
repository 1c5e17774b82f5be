/*
 * Caches the views of one device row, found once when the row is inflated, so
 * SensorListAdapter.bindView can refill and rewire them each time the row is reused.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SensorViewHolder {
	final SensorListAdapter owner;
	TextView nameView;
	TextView placeView;
	TextView typeView;
	TextView yesView;
	TextView noView;
	ImageView imageView;
	View itemLeft;
	View itemRight;
	View itemContent;
	RelativeLayout topLayout;
	LinearLayout expandLayout;
	ImageView expandIcon;

	protected SensorViewHolder(SensorListAdapter owner){
		this.owner = owner;
	}
}

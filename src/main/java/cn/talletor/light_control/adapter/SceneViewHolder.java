/*
 * Caches a scene choice row's name view and detail icon so recycled rows skip repeated lookups.
 */
package cn.talletor.light_control.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SceneViewHolder {
	final SceneCheckAdapter owner;
	TextView nameView;
	ImageView iconView;

	SceneViewHolder(SceneCheckAdapter owner){
		this.owner = owner;
	}
}

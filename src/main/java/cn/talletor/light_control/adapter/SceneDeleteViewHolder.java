/*
 * Caches a scene delete row's name and delete views for reuse when rows are recycled.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class SceneDeleteViewHolder {
	final SceneDeleteAdapter owner;
	TextView nameView;
	TextView deleteView;

	SceneDeleteViewHolder(SceneDeleteAdapter owner){
		this.owner = owner;
	}
}

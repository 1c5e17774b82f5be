package cn.talletor.light_control.adapter;

import android.widget.TextView;

/**
 * Caches the text view of one row.
 */
class SceneTextViewHolder {
	final StringListAdapter2 owner;
	TextView textView;

	SceneTextViewHolder(StringListAdapter2 owner){
		this.owner = owner;
	}
}

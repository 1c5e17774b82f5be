package cn.talletor.light_control.adapter;

import android.widget.TextView;

/**
 * Caches the text view of one row.
 */
class SceneTextViewHolder {
	final TypeChoiceAdapter owner;
	TextView textView;

	SceneTextViewHolder(TypeChoiceAdapter owner){
		this.owner = owner;
	}
}

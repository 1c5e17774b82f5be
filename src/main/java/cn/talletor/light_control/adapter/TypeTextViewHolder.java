/*
 * Holds one text view for a TypeChoiceAdapter row, along with the owning adapter.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class TypeTextViewHolder {
	final TypeChoiceAdapter owner;
	TextView textView;

	TypeTextViewHolder(TypeChoiceAdapter owner){
		this.owner = owner;
	}
}

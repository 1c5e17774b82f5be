/*
 * Caches a type choice row's text view so recycled rows skip the lookup.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class TypeViewHolder {
	final TypeChoiceAdapter owner;
	TextView textView;

	TypeViewHolder(TypeChoiceAdapter owner){
		this.owner = owner;
	}
}

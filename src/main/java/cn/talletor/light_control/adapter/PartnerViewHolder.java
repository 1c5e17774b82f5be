package cn.talletor.light_control.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PartnerViewHolder {
	final PartnerSelectAdapter owner;
	TextView nameView;
	ImageView iconView;

	PartnerViewHolder(PartnerSelectAdapter owner){
		this.owner = owner;
	}
}

/*
 * Backs the device list. Each row shows a device's name, type, zone and image, plus a collapsible
 * section that the device's is_expand flag shows or hides. Every bind attaches four click
 * listeners that carry the row position. The top area goes to the ItemEventListener from
 * setActionListener, and the right panel goes to the SensorItemClickListener given to the
 * constructor. The yes and no views call startDetail with condition 1 or 0, and startDetail packs
 * the device's fields into a Bundle and opens SensorSetActivity.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.activity.SensorSetActivity;
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

/**
 * 设备列表
 */
public class SensorListAdapter extends BaseAdapter {

	private List<ResponseEntity.ResponseBean.DeviceListBean> devices;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * ItemCallbackListener reads this directly at click time. It is null until setActionListener
	 * is called, and clicks are ignored while it is.
	 */
	ItemEventListener actionListener;
	/**
	 * ItemActionListener reads this at click time. Right-panel clicks are ignored while it is
	 * null.
	 */
	SensorItemClickListener itemClickListener;
	/**
	 * Width of each row's right panel, in layout pixels, applied on every bind. The left panel
	 * fills the row.
	 */
	private int itemWidth = 0;

	public SensorListAdapter(Context context, List<ResponseEntity.ResponseBean.DeviceListBean> deviceList, int width, SensorItemClickListener callback) {
		this.actionListener = null;
		this.itemClickListener = null;
		this.context = context;
		this.devices = deviceList;
		this.inflater = LayoutInflater.from(context);
		this.itemWidth = width;
		this.itemClickListener = callback;
	}

	/**
	 * All values go inside one Bundle under the extra "detail", so the opened screen must read
	 * them from that bundle and not as top-level extras. TYPE_ID and CONDITION are ints and the
	 * rest are strings.
	 */
	final void startDetail(int position, int condition) {
		Bundle b = new Bundle();
		Intent intent = new Intent(context, SensorSetActivity.class);
		b.putString("TYPES", devices.get(position).getDevice_type_name());
		b.putString("NAME", devices.get(position).getDevice_name());
		b.putString("PLACE", devices.get(position).getZone_name());
		b.putString("DEV_ID", devices.get(position).getDevice_id());
		b.putString("ZONE_ID", devices.get(position).getZone_id());
		b.putString("DEV_TYPE_ID", devices.get(position).getDevice_type_id());
		b.putInt("TYPE_ID", devices.get(position).getType());
		b.putInt("CONDITION", condition);
		intent.putExtra("detail", b);
		context.startActivity(intent);
	}
	
	private void bindView(
			ResponseEntity.ResponseBean.DeviceListBean entity,
			SensorViewHolder holder, int position) {
		holder.nameView.setText(entity.getDevice_name());
		holder.typeView.setText("设备类型: " + entity.getDevice_type_name());
		holder.placeView.setText("设备位置: " + entity.getZone_name());
		LightAPP.getInstance().getImageLoader().displayImage("http://www.media.example/" + entity.getUrl(), holder.imageView, LightAPP.getInstance().getDisplayOptions());
		// Layout params are rebuilt on every bind, so a recycled row always gets these sizes
		// whatever it held before.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		holder.itemLeft.setLayoutParams(leftParams);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				this.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		holder.itemRight.setLayoutParams(rightParams);
		// Both branches set the section and the arrow icon, so a recycled row never keeps another
		// device's expanded state.
		if(devices.get(position).is_expand()){
			holder.expandLayout.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageResource(R.mipmap.equipment_btn_up);
		}else{
			holder.expandLayout.setVisibility(View.GONE);
			holder.expandIcon.setImageResource(R.mipmap.equipment_btn_down);
		}

		// Listeners are recreated on every bind because the position they carry would be out of
		// date in a recycled row.
		holder.topLayout.setOnClickListener(new ItemCallbackListener(this, position));
		holder.itemRight.setOnClickListener(new ItemActionListener(this, position));

		holder.yesView.setOnClickListener(new ConditionOnClickListener(this, position));
		holder.noView.setOnClickListener(new ConditionOffClickListener(this, position));
	}
	
	public ResponseEntity.ResponseBean.DeviceListBean getDevice(int position) {
      return devices.get(position);
	}
	
	public void setActionListener(ItemEventListener listener) {
		this.actionListener = listener;
	}

	@Override
	public int getCount() {
		return this.devices.size();
	}

	@Override
	public Object getItem(int position) {
		return getDevice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_our_sm_item, null);
			SensorViewHolder holder = new SensorViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_dev);
			holder.placeView = (TextView) view.findViewById(R.id.tv_dev_place);
			holder.typeView = (TextView) view.findViewById(R.id.tv_dev_type);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_dev);
			holder.itemLeft = view.findViewById(R.id.item_left);
			holder.itemRight = view.findViewById(R.id.item_right);
			holder.itemContent = view.findViewById(R.id.ll_item);
			holder.topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
			holder.expandLayout = (LinearLayout) view.findViewById(R.id.ll_ex);
			holder.yesView = (TextView)view.findViewById(R.id.tv_yes);
			holder.noView = (TextView)view.findViewById(R.id.tv_no);
			holder.expandIcon = (ImageView)view.findViewById(R.id.iv_expand);
			view.setTag(holder);
		}
		bindView(getDevice(position), (SensorViewHolder)view.getTag(), position);
		return view;
	}
}

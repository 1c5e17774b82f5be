/*
 * Feeds a list view with scene entries and keeps one flag per scene, all starting true.
 * toggleCheck flips a flag and redraws, and getView shows each flag as the enabled state of the
 * row's name text. The mode fixed at construction decides what a row shows: mode 1 shows the
 * device name and an image fetched by the app's image loader from a fixed base address plus the
 * scene's url, and any other mode shows the scene name with the icon hidden.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.PostJsonEntity;

import java.util.ArrayList;
import java.util.List;

public class PartnerSelectAdapter extends BaseAdapter {
	private List<PostJsonEntity.Request.SceneListBean> scenes;
	private LayoutInflater inflater;
	private int mode;
	/**
	 * Same order as scenes. getCheckStates returns this very list, so callers read live flags and
	 * any change they make shows on the next redraw.
	 */
	private List<Boolean> checkStates;
	private Context context;

	public PartnerSelectAdapter(List<PostJsonEntity.Request.SceneListBean> scenes, Context context, int mode){
		this.checkStates = new ArrayList<Boolean>();
		this.scenes = scenes;
		this.context = context;
		this.mode = mode;
		this.inflater = LayoutInflater.from(context);
		// Flags are created only here, one for each scene present at construction.
		for(int i = 0; i < this.scenes.size(); i++){
			checkStates.add(true);
		}
	}

	public List<Boolean> getCheckStates(){
		return checkStates;
	}

	public void toggleCheck(int position){
		checkStates.set(position, !checkStates.get(position));
		notifyDataSetChanged();
	}

	public PostJsonEntity.Request.SceneListBean getScene(int position) {
		return scenes.get(position);
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return getScene(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_sensor_add_partner_item, null);
			PartnerViewHolder holder = new PartnerViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_dev_name);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_dev);
			// Icon visibility is set only when a row is first inflated, which holds because mode
			// never changes after construction.
			if(mode == 1){
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
			view.setTag(holder);
		}
		PartnerViewHolder holder = (PartnerViewHolder) view.getTag();
		if(mode == 1){
			holder.nameView.setText(scenes.get(position).getDevice_name());
			LightAPP.getInstance().getImageLoader().displayImage("http://www.media.example/" + scenes.get(position).getUrl(), holder.iconView, LightAPP.getInstance().getDisplayOptions());
		}else{
			holder.nameView.setText(scenes.get(position).getName());
		}
		holder.nameView.setEnabled(checkStates.get(position));
		return view;
	}
}

/*
 * Lists scenes for a single choice, keeping one flag per scene where false marks the chosen row
 * and shows as a disabled name view. Construction and resetChecks make only the initial position
 * false. toggleSelection sets the previous choice back to true before flipping the new one. Each
 * row's detail icon opens that scene's details through SceneDetailClickListener, which reads the
 * package-visible scenes and context fields.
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
import cn.talletor.light_control.entity.PostJsonEntity;

import java.util.ArrayList;
import java.util.List;

public class SceneCheckAdapter extends BaseAdapter {
	List<PostJsonEntity.Request.SceneListBean> scenes;
	private LayoutInflater inflater;
	Context context;
	private List<Boolean> checkStates;
	private int selectedPosition;
	private int initialPosition;

	public SceneCheckAdapter(List<PostJsonEntity.Request.SceneListBean> scenes, Context context, int initialPosition){
		this.checkStates = new ArrayList<Boolean>();
		this.scenes = scenes;
		this.context = context;
		this.selectedPosition = initialPosition;
		this.initialPosition = initialPosition;
		this.inflater = LayoutInflater.from(context);
		resetChecks();
	}

	/**
	 * Rebuilds every flag. With an initial position of -1 or past the end, all flags come out
	 * true.
	 */
	public void resetChecks(){
		checkStates.clear();
		for(int i = 0; i < this.scenes.size(); i++){
			if(i == initialPosition){
				checkStates.add(false);
			}else{
				checkStates.add(true);
			}
		}
	}

	/**
	 * Example with initial position 2: toggleSelection(4) sets flag 2 back to true, then flips
	 * flag 4 to false. A second toggleSelection(4) first resets flag 4 to true and then flips it
	 * back to false, so the row stays chosen.
	 */
	public void toggleSelection(int position){
		if(selectedPosition != -1){
			checkStates.set(selectedPosition, true);
		}
		checkStates.set(position, !checkStates.get(position));
		selectedPosition = position;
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
			view = inflater.inflate(R.layout.layout_copy_model_item, null);
			SceneViewHolder holder = new SceneViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_scene_name);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_detail);
			view.setTag(holder);
		}
		SceneViewHolder holder = (SceneViewHolder) view.getTag();

		holder.nameView.setText(scenes.get(position).getName());
		if(checkStates.size() > 0){
			holder.nameView.setEnabled(checkStates.get(position));
		}
		// A new listener is made on each bind so a recycled row's icon opens the scene now at its
		// position.
		holder.iconView.setOnClickListener(new SceneDetailClickListener(this, position));
		return view;
	}
}

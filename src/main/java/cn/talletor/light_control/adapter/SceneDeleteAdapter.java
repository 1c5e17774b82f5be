/*
 * Lists scenes, each row showing the scene's scene_name and a delete view. A click on the delete
 * view reaches the OnSceneDeleteListener given to setDeleteListener through
 * LinkedSceneDeleteClickListener, and that listener gets only the position. The adapter itself
 * never changes the list.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.PostJsonEntity;

import java.util.List;

public class SceneDeleteAdapter extends BaseAdapter {
	private List<PostJsonEntity.Request.SceneListBean> scenes;
	/**
	 * Package-visible so LinkedSceneDeleteClickListener can read it at click time. It may stay
	 * null, and clicks are then ignored.
	 */
	OnSceneDeleteListener deleteListener;
	private LayoutInflater inflater;
	private Context context;

	public SceneDeleteAdapter(List<PostJsonEntity.Request.SceneListBean> scenes, Context context){
		this.scenes = scenes;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public PostJsonEntity.Request.SceneListBean getScene(int position) {
		return scenes.get(position);
	}

	public void setDeleteListener(OnSceneDeleteListener deleteListener){
		this.deleteListener = deleteListener;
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
			view = inflater.inflate(R.layout.layout_sensor_set_foot_item, null);
			SceneDeleteViewHolder holder = new SceneDeleteViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_scene_name);
			holder.deleteView = (TextView) view.findViewById(R.id.tv_del);
			view.setTag(holder);
		}
		SceneDeleteViewHolder holder = (SceneDeleteViewHolder) view.getTag();
		holder.nameView.setText(scenes.get(position).getScene_name());
		// A fresh listener on each bind makes a recycled row report its current position, not the
		// one it was first inflated for.
		holder.deleteView.setOnClickListener(new LinkedSceneDeleteClickListener(this, position));
		return view;
	}
}

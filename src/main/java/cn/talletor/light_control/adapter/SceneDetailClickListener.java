/*
 * Opens SceneEditActivity for one scene of a SceneCheckAdapter, passing type 2, a fixed title and
 * the scene's name, id and type as extras. The scene is read when the click happens, so the
 * adapter's list must still hold that position.
 */
package cn.talletor.light_control.adapter;

import android.content.Intent;
import android.view.View;

import cn.talletor.light_control.activity.SceneEditActivity;

class SceneDetailClickListener implements View.OnClickListener {
	final SceneCheckAdapter adapter;
	final int position;
	SceneDetailClickListener(SceneCheckAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SceneEditActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("title", "情景详情");
		intent.putExtra("NAME", adapter.scenes.get(position).getName());
		intent.putExtra("ID", adapter.scenes.get(position).getScene_id());
		intent.putExtra("TYPES", adapter.scenes.get(position).getType());
		adapter.context.startActivity(intent);
	}
}

/*
 * Shows a titled list of scenes. onCreate builds the view, binds a SceneListAdapter to sceneList
 * and then posts request code 1023 with a progress dialog. The list starts empty, and the
 * BandedRoomCallback that receives the response is given this activity.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneListAdapter;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class BandedRoomActivity extends BaseActivity {

	private TitleView titleView;
	private ListView listView;
	SceneListAdapter adapter;
	List<SceneListBean> sceneList = new ArrayList<>();

	private void loadScenes() {
		// Passing true shows the progress dialog while the request runs.
		DialogRequest.post(this, RequestBuilder.buildRawRequest("1023", this), true, new BandedRoomCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dev_place);

		listView = (ListView) findViewById(R.id.lv_name);
		titleView = (TitleView) findViewById(R.id.tl);
		titleView.setTvTitle("已绑定包房");
		adapter = new SceneListAdapter(sceneList, this);
		listView.setAdapter(adapter);
		// The load starts only after the adapter is attached to the list view.
		loadScenes();
	}
}

/*
 * Picks a scene to use as a template. initViews wires the confirm button and the item click
 * listener, then posts a type request with "0", whose reply goes to SceneCopyLoadCallback.
 * selectedIndex, scenes and listView are package-private, so the listeners and callback, which
 * each get this activity, can reach them. SceneEditActivity starts this screen for result with
 * request code 0 and reads TYPES, NAME and ID from the result.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneCheckAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class SceneCopyModelActivity extends BaseActivity {

	private Button confirmButton;

	ListView listView;

	SceneCheckAdapter adapter;

	int selectedIndex;

	List<PostJsonEntity.Request.SceneListBean> scenes = new ArrayList<>();

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_sure);
		listView = (ListView) findViewById(R.id.lv_model_choice);
		confirmButton.setOnClickListener(new SceneCopyConfirmListener(this));
		listView.setOnItemClickListener(new SceneCopyItemClickListener(this));
		loadScenes();
	}

	private void loadScenes() {
		DialogRequest.post(this, RequestBuilder.buildTypeRequest(this, "0"), true, new SceneCopyLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_model);
		initViews();
	}
}

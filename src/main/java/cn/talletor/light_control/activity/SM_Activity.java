/*
 * Lists sensors from request 1005 in a SwipeListView whose rows have a delete action. onCreate
 * calls findViews and then initViews, and this order is needed because initViews uses the views
 * that findViews finds. SmLoadCallback gets the load reply. deleteDevice posts request 1018 for
 * one entry and hands its index to SmDeleteCallback. The title menu goes to SmAddClickListener,
 * and onRestart clears and reloads the list without a dialog.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SensorListAdapter;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SM_Activity extends BaseActivity {

	View footView;

	SwipeListView listView;

	TextView satText;
	TextView emptyText;

	boolean pending;

	SensorListAdapter adapter;

	List<ResponseBean.DeviceListBean> devices = new ArrayList<>();

	private TitleView titleView;

	/**
	 * deleteIndex must index devices; the request carries that entry's id, name and zone.
	 */
	void deleteDevice(final int deleteIndex) {
		DialogRequest.post(
				this,
				RequestBuilder.buildDeviceRenameRequest(this, "1018", devices.get(deleteIndex).getDevice_id(), devices
						.get(deleteIndex).getDevice_name(), devices.get(deleteIndex).getZone_id()), true,
				new SmDeleteCallback(this, deleteIndex));
	}

	/**
	 * showDialog is true for the first load and false for the reload in onRestart.
	 */
	private void loadDevices(boolean showDialog) {
		DialogRequest.post(this, RequestBuilder.buildRawRequest("1005", this), showDialog, new SmLoadCallback(this));
	}

	private void initViews() {
		footView = View.inflate(this, R.layout.layout_our_dm_foot, null);
		TextView footText = (TextView) footView.findViewById(R.id.tv_foot);

		titleView.setTvTitle("感应器联动");
		satText.setText("本店已有感应器");
		emptyText.setText(getResources().getString(R.string.setting_alert3));
		footText.setText(getResources().getString(R.string.ganying_alert));
		// The adapter gets the list's right view width and shares the devices list, so clearing
		// the list and notifying the adapter empties the rows.
		adapter = new SensorListAdapter(this, devices, listView.getRightViewWidth(), new SmDeleteClickListener(this));
		// The footer is added before setAdapter, as older ListView versions require.
		listView.addFooterView(footView);
		listView.setAdapter(adapter);
		adapter.setActionListener(new SmItemExpandListener(this));
		loadDevices(true);

	}

	private void findViews() {
		titleView = (TitleView) findViewById(R.id.tl);
		listView = (SwipeListView) findViewById(R.id.lv_dm);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		satText = (TextView) findViewById(R.id.tv_sat);
		titleView.setOnMenuClickListener(new SmAddClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor);
		findViews();
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from SensorSetActivity: the list is loaded again, so a sensor added there shows.
		devices.clear();
		adapter.notifyDataSetChanged();
		loadDevices(false);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}

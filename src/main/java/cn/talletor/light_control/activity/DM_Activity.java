/*
 * Lists devices in a swipe list. The intent extra "type" sets the titles and tips: 1 for devices,
 * 2 for sensors. onCreate registers with EventBus, reads the type, wires the views and listeners,
 * then builds the adapter with a footer and loads the list with request 1005. A ZoneListBean event
 * or the string "1" clears the list, records in changed whether it held items, and reloads without
 * a dialog. deleteDevice posts a request built from one row, and its callback receives that row's
 * index.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.DmDeviceListAdapter;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DeviceListBean;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.ZoneListBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.TitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DM_Activity extends BaseActivity {
	private TitleView titleView;
	SwipeListView swipeListView;
	DmDeviceListAdapter adapter;
	List<DeviceListBean> deviceList = new ArrayList<DeviceListBean>();
	TextView emptyView;
	TextView satView;
	/**
	 * This is 0 when the extra is absent, and then initList sets no title or tip text.
	 */
	int type;
	View footView;
	/**
	 * Becomes true once an event clears a list that held items; nothing in this class resets it.
	 */
	boolean changed;

	/**
	 * Sends 1007 when type is 1 and 1018 otherwise, along with the id, name and zone of the row at
	 * index; index must be within deviceList.
	 */
	void deleteDevice(int index) {
		DialogRequest.post(this,
                RequestBuilder.buildDeviceRenameRequest(this, (type == 1) ? "1007" : "1018", 
                		deviceList.get(index).getDevice_id(), deviceList.get(index).getDevice_name(), deviceList.get(index).getZone_id())
                , true, new DeleteItemCallback(this, index));
        }
	
	private void loadDevices(boolean show) {
		DialogRequest.post(this, RequestBuilder.buildRawRequest("1005", this), show, new DmDeviceListCallback(this));
	}

	private void initList() {
		footView = View.inflate(this, R.layout.layout_our_dm_foot, null);
		TextView addTip = (TextView) footView.findViewById(R.id.tv_foot);
		switch (type) {
		case 1:
			titleView.setTvTitle("添加设备");
			satView.setText("本店已有设备");
			addTip.setText(getResources().getString(R.string.dev_add_alert));
			break;
		case 2:
			titleView.setTvTitle("感应器联动");
			satView.setText("本店已有感应器");
			emptyView.setText(getResources().getString(R.string.setting_alert3));
			addTip.setText(getResources().getString(R.string.ganying_alert));
			break;
		default:
			break;
		}

		adapter = new DmDeviceListAdapter(this, deviceList, swipeListView.getRightViewWidth(), new DmDeleteClickListener(this));
		// The footer is added before setAdapter, as older ListView versions require; it is not
		// selectable, so a tap on it reaches no row listener.
		swipeListView.addFooterView(footView, null, false);
		swipeListView.setAdapter(adapter);
		// The first load shows the dialog; reloads triggered by events do not.
		loadDevices(true);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.tl);
		swipeListView = (SwipeListView) findViewById(R.id.lv_dm);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		satView = (TextView) findViewById(R.id.tv_sat);

		titleView.setOnMenuClickListener(new DmAddClickListener(this));
		swipeListView.setOnItemClickListener(new DmRowClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_our_dm);

		// Registration happens before the first load so that later events reach the handlers
		// below; onDestroy unregisters.
		EventBus.getDefault().register(this);

		type = getIntent().getIntExtra("type", 0);

		initViews();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 收到区域事件后，重新加载设备列表
	public void onEventMainThread(ZoneListBean event) {
		// Example: with 3 rows, changed becomes true; with 0 rows it keeps its value.
		if (deviceList.size() != 0) {
			changed = true;
		}
		deviceList.clear();
		// Notifying right after clearing keeps the view from showing rows that are no longer held.
		adapter.notifyDataSetChanged();
		loadDevices(false);
	}

	public void onEventMainThread(String action) {
		// Any other string is ignored.
		if ("1".equals(action)) {
			if (deviceList.size() != 0) {
				changed = true;
			}
			deviceList.clear();
			adapter.notifyDataSetChanged();
			loadDevices(false);
		}
	}
}

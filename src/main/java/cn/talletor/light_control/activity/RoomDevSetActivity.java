/*
 * Lets the user choose which device a room is bound to. onCreate registers with the default
 * EventBus. initViews styles the hint, then initData reads the room's extras, wires the list, its
 * footer and the item listener, and posts request 1005, whose reply goes to
 * RoomDevSetLoadCallback. sendDeviceRequest posts a room update built from the chosen device's
 * type, id and name, and RoomDevSetSaveCallback gets the reply. A "1" event clears the list and
 * loads it again, and the footer's add link opens DevEditActivity.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.DmDeviceListAdapter;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class RoomDevSetActivity extends BaseActivity implements View.OnClickListener {

	private ListView deviceList;

	private TextView satText;

	String name;
	String id;
	String mac;
	String devId;
	private String no;
	String roomMac;

	int types;
	List<ResponseBean.DeviceListBean> devices = new ArrayList<>();

	int selectedIndex;

	boolean canRequest = true;

	DmDeviceListAdapter adapter;

	/**
	 * selectIndex must be a valid index into devices, or get throws. All three device values come
	 * from that one entry, with the int type turned into text. flag is passed unchanged to
	 * RoomDevSetSaveCallback.
	 */
	void sendDeviceRequest(int selectIndex, boolean flag) {
		// Cleared before the request is sent, so any code reading canRequest sees that a save was
		// already attempted.
		canRequest = false;
		DialogRequest.post(
				this,
				RequestBuilder.buildRoomUpdateRequest(this, name, id, no, "0", mac, "" + devices.get(selectIndex).getType(),
						devices.get(selectIndex).getDevice_id(), devices.get(selectIndex).getDevice_name(), null, roomMac),
				true, new RoomDevSetSaveCallback(this, flag));
	}

	private void initViews() {
		deviceList = (ListView) findViewById(R.id.lv_dm);
		satText = (TextView) findViewById(R.id.tv_sat);
		// grey out the hint text after its first five characters
		SpannableStringBuilder builder = new SpannableStringBuilder(satText.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.gray_9));
		// The hint text must be at least five characters long, or setSpan throws.
		builder.setSpan(span, 5, satText.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		satText.setText(builder);
	}

	private void initData() {

		name = getIntent().getStringExtra("NAME");
		id = getIntent().getStringExtra("ID");
		no = getIntent().getStringExtra("NO");
		mac = getIntent().getStringExtra("MAC");
		devId = getIntent().getStringExtra("DEV_ID");
		roomMac = getIntent().getStringExtra("ROOM_MAC");
		// Is -1 when the intent has no TYPES extra.
		types = getIntent().getIntExtra("TYPES", -1);
		// The adapter holds the same devices list, so changing that list and then calling
		// notifyDataSetChanged updates the rows.
		adapter = new DmDeviceListAdapter(this, devices, 0, null);

		View footView = View.inflate(this, R.layout.layout_set_dev_foot, null);
		TextView addView = (TextView) footView.findViewById(R.id.tv_add_dev);
		addView.setOnClickListener(this);
		// The footer is added before setAdapter, which older ListView versions require for
		// addFooterView.
		deviceList.addFooterView(footView);

		deviceList.setAdapter(adapter);

		deviceList.setOnItemClickListener(new RoomDevSetItemClickListener(this));
		loadDevices();
	}

	private void loadDevices() {
		DialogRequest.post(this, RequestBuilder.buildRawRequest("1005", this), true, new RoomDevSetLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_dev:
			Intent intent = new Intent(this, DevEditActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_dev);
		// Registered before the first load and unregistered in onDestroy, so events reach
		// onEventMainThread only while this screen exists.
		de.greenrobot.event.EventBus.getDefault().register(this);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Closes the shared progress dialog if it is still showing, so it does not outlive this
		// activity's window.
		if (DialogRequest.getProgressDialog() != null && DialogRequest.getProgressDialog().isShowing()) {
			DialogRequest.getProgressDialog().dismiss();
		}
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);

	}

	/**
	 * EventBus delivers each posted String here on the main thread, and any value other than "1"
	 * is ignored. The list is emptied and redrawn before reloading, so old rows are not shown
	 * while the request runs.
	 */
	public void onEventMainThread(String isAddDev) {
		if ("1".equals(isAddDev)) {
			devices.clear();
			adapter.notifyDataSetChanged();
			loadDevices();
		}
	}
}

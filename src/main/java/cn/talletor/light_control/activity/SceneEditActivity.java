/*
 * Creates, edits or shows a scene, depending on the int extra "type". Type 0 builds a new scene
 * from every device in request 1005, type 1 loads a saved scene for editing, and type 2 shows it
 * read-only with save and copy hidden. The scene's devices live in sceneDevices, which the adapter
 * shows and both save requests send. The copy link loads a template into the same list. A popup
 * with a room picker looks up the chosen room's MAC and sends the scene to that room. Each reply
 * goes to a callback that gets this activity.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneDeviceListAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.InputFilterNoEmoji;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.TitleView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

public class SceneEditActivity extends BaseActivity implements View.OnClickListener {

	ShSwitchView seeSwitch;

	private ExpandableListView listView;

	private EditText nameEdit;

	private TitleView titleView;

	int type;

	private String title;

	SceneDeviceListAdapter adapter;

	/**
	 * Sent in the scene save request. A new scene starts at "1" with the switch on, and initData
	 * leaves it unset for types 1 and 2.
	 */
	String switchState;

	private List<String> roomNames = new ArrayList<String>();

	private String id;
	private List<PostJsonEntity.Request.SceneListBean> unusedScenes = new ArrayList<>();

	List<ResponseBean.DeviceListBean> devices = new ArrayList<>();

	List<PostJsonEntity.Request.SceneListBean> sceneDevices = new ArrayList<>();

	private List<PostJsonEntity.Request.SceneListBean> selectedScenes = new ArrayList<>();

	PopupWindow popup;

	PickerUI picker;

	private TextView taskText;

	private TextView saveButton;
	private TextView copyText;

	List<ResponseBean.DataRoomBean> rooms = new ArrayList<>();

	/**
	 * When empty, opening the room popup also shows a toast asking for devices to be set up in a
	 * room.
	 */
	List<String> configuredRooms = new ArrayList<String>();

	private String types;

	boolean copied = false;

	private View disableView;
	View darkBottom;

	// copies the saved settings onto the matching devices of this scene
	void applySceneDevices(List<PostJsonEntity.Request.SceneListBean> sceneDeviceGroup) {
		// Matches entries by device_id. Each scene device with the same id takes the entry's id,
		// switch states, LED hue, lightness, saturation, light type, twinkle flag and time, and
		// devices with no match keep their values. Entries of type 9 or 4 are skipped, just as
		// buildSceneDevices leaves those types out. Every entry needs a non-null type and
		// device_id, or equals throws.
		for (PostJsonEntity.Request.SceneListBean devGroup : sceneDeviceGroup) {
			if (devGroup.getType().equals("9") || devGroup.getType().equals("4")) {
				continue;
			} else {
				for (PostJsonEntity.Request.SceneListBean scene : sceneDevices) {
					if (devGroup.getDevice_id().equals(scene.getDevice_id())) {

						scene.setId(devGroup.getId());
						scene.setOn_off(devGroup.getOn_off());
						scene.setDevice_on_off(devGroup.getDevice_on_off());
						scene.setDevice_on_off(devGroup.getDevice_on_off());
						scene.setLed_hue(devGroup.getLed_hue());
						scene.setLed_lightness(devGroup.getLed_lightness());
						scene.setLed_saturation(devGroup.getLed_saturation());
						scene.setLed_voice_light_type(devGroup.getLed_voice_light_type());
						scene.setTwinkle_on_off(devGroup.getTwinkle_on_off());
						scene.setTime(devGroup.getTime());
					}
				}
			}
		}
	}

	/**
	 * Index into rooms of the chosen room, 0 until changed. Both loadRoomMac and saveRoomScene
	 * read it, so it must not change between the MAC lookup and the save.
	 */
	int roomIndex;

	/**
	 * Posts the room's id and number, and SceneEditMacCallback gets the reply. The parameter hides
	 * the field, but the tv_sure click passes the field itself.
	 */
	private void loadRoomMac(final int roomIndex) {
		DialogRequest
				.post(this,
						RequestBuilder.buildRoomNoRequest(this, rooms.get(roomIndex).getRoom_id(), rooms.get(roomIndex)
								.getRoom_no()), true, new SceneEditMacCallback(this));
	}

	/**
	 * onClick saves only while this is true, and saveScene clears it before posting.
	 */
	boolean canSave = true;

	/**
	 * Sends the whole current scene to the chosen room with the given MAC. selectedScenes is only
	 * a staging list: it is filled from sceneDevices and emptied right after posting, so the next
	 * send starts from an empty list.
	 */
	void saveRoomScene(String mac) {
		selectedScenes.addAll(sceneDevices);

		DialogRequest.post(this, RequestBuilder.buildRoomDevicesRequest(this, rooms.get(roomIndex).getRoom_id(),
				rooms.get(roomIndex).getRoom_no(), selectedScenes, mac), true, new SceneEditTestCallback(this));
		selectedScenes.clear();
	}

	private void loadSceneByName(String types, String name, String id) {
		DialogRequest.post(this, RequestBuilder.buildEditItemRequest(this, types, name, id), true,
				new SceneEditSceneCallback(this));
	}

	private void initData() {
		title = getIntent().getStringExtra("title");
		titleView.setTvTitle(title);
		type = getIntent().getIntExtra("type", -1);
		// The name is set before loadSceneDevices runs, because types 1 and 2 use the name box
		// text to find the scene.
		if (getIntent().getStringExtra("NAME") != null) {
			nameEdit.setText(getIntent().getStringExtra("NAME"));
		}
		// A missing extra gives -1, which takes the default branch. id and types then stay null,
		// and loadSceneDevices calls loadSceneByName with those nulls.
		switch (type) {
		case 0:
			switchState = "1";
			seeSwitch.setOn(true);
			break;
		case 1:
			id = getIntent().getStringExtra("ID");
			types = getIntent().getStringExtra("TYPES");
			nameEdit.setCursorVisible(true);
			break;
		case 2:
			id = getIntent().getStringExtra("ID");
			types = getIntent().getStringExtra("TYPES");
			nameEdit.setEnabled(false);
			disableView.setVisibility(View.VISIBLE);
			copyText.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// The adapter shares sceneDevices, so whatever fills that list shows up once the adapter
		// is notified.
		adapter = new SceneDeviceListAdapter(sceneDevices, this, type);
		loadSceneDevices();
		listView.setAdapter(adapter);
	}

	private void loadSceneDevices() {
		if (type == 0) {
			DialogRequest.post(this, RequestBuilder.buildRawRequest("1005", this), true, new SceneEditLoadCallback(this));
		} else {
			loadSceneByName(types, nameEdit.getText().toString(), id);
		}
	}

	/**
	 * Turns each loaded device into a scene entry with defaults: empty id, both switches "0", hue
	 * 0, lightness 120, saturation 240, light type 1, twinkle 1 and time 100. It appends to
	 * sceneDevices and never clears it. For example, devices of types 1, 9 and 2 give two entries.
	 */
	final void buildSceneDevices() {
		for (int i = 0; i < devices.size(); i++) {
			PostJsonEntity.Request.SceneListBean bean = new PostJsonEntity.Request.SceneListBean();
			bean.setId("");
			bean.setType(devices.get(i).getType() + "");
			bean.setOn_off("0");
			bean.setDevice_on_off("0");
			bean.setUrl(devices.get(i).getUrl());
			bean.setDevice_id(devices.get(i).getDevice_id());
			bean.setDevice_name(devices.get(i).getDevice_name());
			bean.setDevice_on_off("0");
			bean.setLed_hue("0");
			bean.setLed_lightness("120");
			bean.setLed_saturation("240");
			bean.setLed_voice_light_type("1");
			bean.setTwinkle_on_off("1");
			bean.setTime("100");
			// device types 9 and 4 are not part of a scene
			if (devices.get(i).getType() == 9 || devices.get(i).getType() == 4)
				continue;
			sceneDevices.add(bean);
		}
	}

	private void initViews() {
		View headView = View.inflate(this, R.layout.layout_elv_dev_head, null);
		View footView = View.inflate(this, R.layout.layout_elv_dev_foot, null);
		footView.setVisibility(View.GONE);
		nameEdit = (EditText) headView.findViewById(R.id.et_scene_name);
		copyText = (TextView) headView.findViewById(R.id.tv_copy);
		seeSwitch = (ShSwitchView) headView.findViewById(R.id.switch_view_see);
		disableView = headView.findViewById(R.id.v_disable);

		darkBottom = findViewById(R.id.v_dark_bottom);

		saveButton = (TextView) findViewById(R.id.tv_save);
		taskText = (TextView) findViewById(R.id.tv_task);
		titleView = (TitleView) findViewById(R.id.tl);
		listView = (ExpandableListView) findViewById(R.id.elv_dev);
		listView.setGroupIndicator(null);
		// The header holds the name box, copy link, switch and cover view, so those are looked up
		// in headView, not in the activity layout.
		listView.addHeaderView(headView);
		taskText.setOnClickListener(this);
		copyText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		seeSwitch.setOnSwitchStateChangeListener(new SceneEditSwitchListener(this));
		InputFilter[] filters = { new InputFilterNoEmoji() };
		nameEdit.setFilters(filters);
		initPopup();

	}

	private void initPopup() {
		ColorDrawable drawable = new ColorDrawable(Color.argb(100, 34, 34, 34));
		View popView = View.inflate(this, R.layout.layout_pw_text_room, null);
		// The popup is focusable and fills the width. Its background drawable is set below because
		// older PopupWindow versions need one before outside touches dismiss it.
		popup = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(drawable);
		popup.setOnDismissListener(new SceneEditDismissListener(this));
		TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
		TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
		picker = (PickerUI) popView.findViewById(R.id.pick);
		picker.setAutoDismiss(false);
		picker.setUseBlur(false);
		picker.setItemsClickables(false);
		picker.setOnClickItemPickerUIListener(new SceneEditPickerListener(this));
		// Rooms for the picker are requested once, while the popup is built, and
		// SceneEditRoomCallback gets the reply.
		loadPickerRooms();
		tvSure.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		popView.setOnClickListener(new SceneEditCancelListener(this));
	}

	private void loadPickerRooms() {
		DialogRequest.post(this, RequestBuilder.buildRoomStatusRequest(this, null, null, "1"), true,
				new SceneEditRoomCallback(this));
	}

	private void saveScene() {

		String isnew = "1";
		// Example: a new scene (type 0) is sent with isnew "0" and a null id. Types 1 and 2 send
		// "1" with the id from the intent.
		if (type == 0) {
			isnew = "0";
		}
		selectedScenes.addAll(sceneDevices);
		canSave = false;
		// Posted without a progress dialog, with the name box text as the scene name and the
		// switch state.
		DialogRequest.post(this, RequestBuilder.buildSceneSaveRequest(this, isnew, id, nameEdit.getText().toString(),
				switchState, "1", selectedScenes), false, new SceneEditSaveCallback(this));
		selectedScenes.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the copy screen started from tv_copy. A cancelled result or null data
		// leaves the scene unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (data != null) {
				// Marks that the loaded scene came from a copied template. The template is fetched
				// with its own type and id, so id and types stay the edited scene's for saving.
				copied = true;
				loadSceneByName(data.getStringExtra("TYPES"), data.getStringExtra("NAME"), data.getStringExtra("ID"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_task:
			popup.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
			// The popup opens even with no rooms set up; the toast is only a hint.
			if (configuredRooms.size() == 0) {
				showToast("请在相应包房配置设备~");
			}
			darkBottom.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_save:
			// Only an exactly empty name is rejected, so a name made only of spaces is accepted.
			if (!"".equals(nameEdit.getText().toString())) {
				if (canSave)
					saveScene();
			} else {
				showToast("请输入情景名称~");
			}
			break;
		case R.id.tv_cancel:
			popup.dismiss();
			break;
		case R.id.tv_copy:
			startActivityForResult(new Intent(this, SceneCopyModelActivity.class), 0);
			break;
		case R.id.tv_sure:
			// Uses whichever roomIndex the picker listener stored last. If the user has picked
			// nothing, that is 0; with no rooms loaded there is nothing to index, so the popup just
			// closes.
			if (rooms.size() == 0) {
				popup.dismiss();
			} else {
				loadRoomMac(roomIndex);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_edit);
		// initViews must come first, since initData writes into those views and sets the adapter
		// on the list found there.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Closes the shared progress dialog if it is still showing, so it does not outlive this
		// screen.
		if (DialogRequest.getProgressDialog() != null && DialogRequest.getProgressDialog().isShowing()) {
			DialogRequest.getProgressDialog().dismiss();
		}
		super.onDestroy();
	}
}

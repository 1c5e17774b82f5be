/*
 * Screen that lets the user pick a room from a drop-down popup and shows that room's controls in
 * one of two child fragments, chosen by a radio group: SetDevFragment for devices and
 * SetSceneFragment for scenes. onCreateView reads the saved room name, id and number from
 * preferences, then builds the popup, which starts the first room request; the callback objects
 * receive this fragment and handle the results. The radio listener hides both children and shows
 * or creates the picked one in a single transaction, storing 100 or 50 under the "type"
 * preference. EventBus messages, a Double 100 or 50 or the string 刷新, reload the room list.
 */
package cn.talletor.light_control.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.PrefsUtil;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    TextView             roomChoiceText;
    ImageView            cbbImage;
    StringListAdapter    roomAdapter;
    private ListView      roomsList;
    private LinearLayout  roomsLayout;
    PopupWindow          popupWindow;
    private FragmentManager childFragments;
    String roomName;
    String roomId;
    String roomNo;
    String roomMac;
    SetDevFragment deviceFragment;
    private SetSceneFragment sceneFragment;
    private RadioGroup       controlGroup;

    /**
     * roomNames and rooms are cleared together by loadRooms; roomNames is the list handed to the
     * popup's adapter.
     */
    List<String> roomNames = new ArrayList<>();
    List<ResponseEntity.ResponseBean.DataRoomBean> rooms = new ArrayList<>();
    /**
     * -1 before any load, set to -2 by loadRooms whenever it clears lists that held entries.
     */
    int selectedRoom = -1;

    public static MyDeviceFragment newInstance() {
        return new MyDeviceFragment();
    }

    /**
     * Children are created lazily, so a null one is skipped; hiding both first leaves only the one
     * shown next visible.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (deviceFragment != null) {
            ft.hide(deviceFragment);
        }
        if (sceneFragment != null) {
            ft.hide(sceneFragment);
        }
    }

    private void loadRooms(boolean isDialog) {
        // Clears only when something was loaded: on the first call both lists are empty and
        // selectedRoom stays -1.
        if (roomNames.size() != 0 || rooms.size() != 0) {
            roomNames.clear();
            rooms.clear();
            selectedRoom = -2;
        }
        // The two nulls and "1" go to RequestBuilder as they are; RoomLoadCallback receives the
        // response along with this fragment.
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomStatusRequest(getActivity(),null,null,"1"),
                isDialog, new RoomLoadCallback(this));
    }

    /**
     * position must index a loaded entry in rooms; it selects the room id and number sent, and
     * BindCallback receives both isDialog and position.
     */
    final void loadRoomDevices(boolean isDialog, int position) {
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomNoRequest(getActivity(),
                rooms.get(position).getRoom_id(), rooms.get(position).getRoom_no()),
                isDialog, new BindCallback(this, isDialog, position));
    }

    final void showDeviceFragment() {
        // While the scene tab shows, the device tab builds its child when it is picked, so the
        // two children never show over each other.
        if (controlGroup.getCheckedRadioButtonId() == R.id.scene_control) return;
        childFragments = getChildFragmentManager();
        deviceFragment = SetDevFragment.newInstance(roomName,roomId,roomNo,roomMac);
        // Stores the same 100 that onCheckedChanged writes for the device tab.
        PrefsUtil.putInt(getActivity(),"type",100);
        childFragments.beginTransaction().add(R.id.fl_my_dev,deviceFragment).commit();
    }

    private void initRoomPopup() {
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        View v = View.inflate(getActivity(), R.layout.layout_pw_my_dev_rooms, null);
        roomsList = (ListView) v.findViewById(R.id.lv_rooms);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dpToPx(getActivity(),1);
        roomsList.setLayoutParams(params);
        v.findViewById(R.id.v_dark).setOnClickListener(this);
        roomsList.setOnItemClickListener(new RoomPickListener(this));
        // The final true makes the popup focusable from creation; setFocusable below sets the
        // same.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new RoomPopupDismissListener(this));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // With outside touches allowed and a background drawable set, touching outside dismisses
        // the popup and fires RoomPopupDismissListener, just as tapping v_dark does.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupNoAnimation);
        // The adapter receives selectedRoom's value at this moment, -1 on first build; an int is
        // passed by value, so later changes to the field do not reach the adapter through this
        // argument.
        roomAdapter = new StringListAdapter(roomNames,getActivity(),selectedRoom, Gravity.CENTER);
        roomsList.setAdapter(roomAdapter);
        // The first room load runs only after the popup and its adapter exist, showing a dialog.
        loadRooms(true);
    }

    /**
     * popupWindow must already be built by initRoomPopup; the label and cbbImage switch to their
     * highlighted look before the popup drops below roomsLayout.
     */
    final void showRoomPopup() {
        roomChoiceText.setTextColor(getActivity().getResources().getColor(R.color.theme_blue));
        cbbImage.setImageResource(R.mipmap.btn_cbb_highlight);
        popupWindow.showAsDropDown(roomsLayout);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fetched here too: showDeviceFragment, which also sets it, never runs for a saved room
        // whose MAC lookup fails.
        childFragments = getChildFragmentManager();
        FragmentTransaction transaction = childFragments.beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.device_control:
                // 100 marks the device tab and 50 the scene tab in the shared "type" preference.
                PrefsUtil.putInt(getActivity(),"type",100);
                // Each child is created once, from the room fields as they are at that moment, and
                // afterwards is only shown again.
                if(deviceFragment ==null){
                    deviceFragment = SetDevFragment.newInstance(roomName,roomId,roomNo,roomMac);
                    transaction.add(R.id.fl_my_dev,deviceFragment);
                }else{
                    transaction.show(deviceFragment);
                }
                break;
            case R.id.scene_control:
                PrefsUtil.putInt(getActivity(),"type",50);
                if(sceneFragment==null){
                    sceneFragment = SetSceneFragment.newInstance(roomName,roomId,roomNo,roomMac);
                    transaction.add(R.id.fl_my_dev,sceneFragment);
                }else{
                    transaction.show(sceneFragment);
                }
                break;
        }
        // The hides and the add or show are committed together, so the two tabs never show at
        // once.
        transaction.commit();
        // Posts Integer 4 on EventBus; the Integer handlers in NearbyDevFragment and
        // RoomDevFragment ignore 4.
        EventBus.getDefault().post(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.v_dark:
                popupWindow.dismiss();
                break;
            case R.id.ll_rooms:
                // An empty name list means no rooms have loaded, so a toast is shown instead of
                // the popup.
                if (roomNames.size() != 0) {
                    showRoomPopup();
                } else {
                    showToast("暂未有已配置的包房~");
                }
                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so room events still arrive while the
        // view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_device, container, false);
        roomsLayout = (LinearLayout) view.findViewById(R.id.ll_rooms);
        roomChoiceText = (TextView) view.findViewById(R.id.tv_room_choice);
        cbbImage = (ImageView) view.findViewById(R.id.iv_cbb);
        controlGroup = (RadioGroup) view.findViewById(R.id.rg_control);
        controlGroup.setOnCheckedChangeListener(this);
        roomsLayout.setOnClickListener(this);
        roomName = PrefsUtil.getString(getActivity(),"ROOM_NAME");
        roomId = PrefsUtil.getString(getActivity(),"ROOM_ID");
        roomNo = PrefsUtil.getString(getActivity(),"ROOM_NO");
        initRoomPopup();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a showing popup before the fragment stops receiving events.
        if (popupWindow.isShowing()) popupWindow.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Double is unboxed for ==, so 100.0 or 50.0 reloads the rooms without a dialog.
     */
    public void onEventMainThread(Double type){
        if(type==100||type==50){
            loadRooms(false);
        }
    }
    public void onEventMainThread(String msg){
        // RoomDevFragment posts 刷新 when it refreshes a list that held no devices; the rooms then
        // reload without a dialog.
        if("刷新".equals(msg))loadRooms(false);
    }
}

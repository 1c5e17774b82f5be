/*
 * Lists the devices found for a room and lets the user act on one through a full-screen popup:
 * test it, or open RoomDevSetActivity to configure it into the room. The room name, id, number and
 * MAC travel in the arguments Bundle and are read in initPopup; every request uses them.
 * onCreateView builds the popup before the list, so the first load already has the room fields.
 * selectedPosition starts at -1 and must index a loaded device before either popup option is
 * tapped.
 */
package cn.talletor.light_control.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.activity.RoomDevSetActivity;
import cn.talletor.light_control.adapter.DeviceListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.swiperefreshlayout.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NearbyDevFragment extends BaseFragment implements View.OnClickListener {

    private String roomName;
    private String roomId;
    private String roomNo;

    SwipeRefreshLayout refreshLayout;
    ListView deviceList;
    DeviceListAdapter deviceAdapter;
    private String roomMac;
    PopupWindow popupWindow;
    TextView way1Text;
    List<ResponseEntity.ResponseBean.DeviceListBean> devices = new ArrayList<>();
    /**
     * -1 means no device is chosen; testDevice and the tv_way2 case both read devices at this
     * index.
     */
    int selectedPosition = -1;

    /**
     * initPopup reads these NAME, ID, NO and MAC keys back into the room fields.
     */
    public static NearbyDevFragment newInstance(String roomName, String roomId,
                                                String roomNo, String roomMac) {
        NearbyDevFragment fragment = new NearbyDevFragment();
        Bundle args = new Bundle();
        args.putString("NAME", roomName);
        args.putString("ID", roomId);
        args.putString("NO", roomNo);
        args.putString("MAC", roomMac);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPopup() {
        View v = View.inflate(getActivity(), R.layout.layout_pw_set, null);
        // Alpha 50 of 255 on black gives a backdrop about 20% opaque behind the options.
        ColorDrawable dw = new ColorDrawable(Color.argb(50, 0, 0, 0));
        // MATCH_PARENT in both directions makes the popup cover the screen, and true makes it
        // focusable.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        way1Text = (TextView) v.findViewById(R.id.tv_way1);
        TextView way2Text = (TextView) v.findViewById(R.id.tv_way2);
        // Room fields are read here rather than in onCreateView, so initPopup must run before
        // initDeviceList, whose load sends them.
        roomId = getArguments().getString("ID");
        roomNo = getArguments().getString("NO");
        roomName = getArguments().getString("NAME");
        roomMac = getArguments().getString("MAC");
        // roomName is joined straight into the label, so a null name shows as "null".
        way2Text.setText("将此设备配置到"+roomName);
        TextView cancelText = (TextView) v.findViewById(R.id.tv_pw_cancel);
        way1Text.setOnClickListener(this);
        way2Text.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Taps on the popup's root view go to NearbyDismissClickListener.
        v.setOnClickListener(new NearbyDismissClickListener(this));
    }

    void loadDevices(boolean isDialog) {
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomQueryRequest(getActivity(),roomId,roomNo,roomMac),
                isDialog, new NearbyLoadCallback(this));
    }

    private void initDeviceList() {

        // 0 and 2 are passed to DeviceListAdapter as they are, where RoomDevFragment passes the
        // list's right-view width and 1.
        deviceAdapter = new DeviceListAdapter(getActivity(), devices, 0, 2);
        deviceAdapter.setConfigCallback(new NearbyConfigListener(this));
        deviceList.setAdapter(deviceAdapter);
        loadDevices(true);
    }

    private void testDevice() {
        // The selected device's MAC and type, with the type turned into a string by + "", are sent
        // along with the room's id, number and MAC; a dialog is shown.
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomMacRequest(getActivity(),roomId,roomNo,
                devices.get(selectedPosition).getMac(),devices.get(selectedPosition).getType()+"",roomMac),
                true, new NearbyTestCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_way1:
                // The test request reads only fields, so dismissing the popup afterward does not
                // change what is sent.
                testDevice();
                popupWindow.dismiss();
                break;
            case R.id.tv_way2:
                Intent intent2 = new Intent(getActivity(), RoomDevSetActivity.class);
                intent2.putExtra("NAME",roomName);
                intent2.putExtra("ID",roomId);
                intent2.putExtra("NO",roomNo);
                // The device's type, MAC and id come from devices at selectedPosition; ROOM_MAC
                // carries the room's own MAC separately from the device's.
                intent2.putExtra("TYPES",devices.get(selectedPosition).getType());
                intent2.putExtra("MAC",devices.get(selectedPosition).getMac());
                intent2.putExtra("ROOM_MAC",roomMac);
                intent2.putExtra("DEV_ID",devices.get(selectedPosition).getDevice_id());
                startActivity(intent2);
                popupWindow.dismiss();
                break;
            case R.id.tv_pw_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_dev, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        deviceList = (ListView) view.findViewById(R.id.lv_dm);
        refreshLayout.setOnRefreshListener(new NearbySwipeRefreshListener(this));
        initPopup();
        initDeviceList();
        return view;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregisters first, then dismisses a showing popup, and calls super last.
        if (popupWindow.isShowing()) popupWindow.dismiss();
        super.onDestroy();
    }

    /**
     * Integer 2 or 3 empties the list on screen at once and then reloads without a dialog; 4,
     * which MyDeviceFragment posts, is ignored.
     */
    public void onEventMainThread(Integer num){
        if(num==2||num==3){
            devices.clear();
            deviceAdapter.notifyDataSetChanged();
            loadDevices(false);
        }
    }
}

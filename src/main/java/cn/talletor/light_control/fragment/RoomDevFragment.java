/*
 * Shows the devices already placed in a room in a swipe list, where each row can be removed from
 * the room or tested. The room fields come from the arguments in onCreateView before initAdapter
 * runs, because the first load sends them. The edit and config listeners are attached to
 * DeviceListAdapter, and swipe-to-refresh goes to RoomSwipeRefreshListener. removeDevice and
 * testDevice read devices at the given position, so it must index a loaded row.
 */
package cn.talletor.light_control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.DeviceListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.swiperefreshlayout.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomDevFragment extends BaseFragment {
    SwipeListView deviceList;
    SwipeRefreshLayout refreshLayout;
    DeviceListAdapter deviceAdapter;
    private String roomNo;
    private String roomName;
    String roomId;
    private String roomMac;

    List<ResponseEntity.ResponseBean.DeviceListBean> devices = new ArrayList<>();

    public static RoomDevFragment newInstance(String roomName, String roomId,
                                                String roomNo, String roomMac) {
        RoomDevFragment fragment = new RoomDevFragment();
        Bundle args = new Bundle();
        args.putString("NAME", roomName);
        args.putString("ID", roomId);
        args.putString("NO", roomNo);
        args.putString("MAC", roomMac);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        // The swipe list's right-view width and 1 go to DeviceListAdapter, where NearbyDevFragment
        // passes 0 and 2.
        deviceAdapter = new DeviceListAdapter(getActivity(), devices, deviceList.getRightViewWidth(), 1);
        deviceAdapter.setEditCallback(new RoomDevRemoveListener(this));
        deviceAdapter.setConfigCallback(new RoomDevTestListener(this));
        deviceList.setAdapter(deviceAdapter);
        loadDevices();
    }

    void removeDevice(int position) {
        // Sent without a dialog: the "1" and null go to RequestBuilder as they are, the row's MAC,
        // stringified type, id and name identify the device, and RoomRemoveCallback receives the
        // position.
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomUpdateRequest(getActivity(),
                roomName, roomId, roomNo, "1",
                devices.get(position).getMac(), devices.get(position).getType()+"",
                devices.get(position).getDevice_id(), devices.get(position).getDevice_name(),
                null, roomMac), false, new RoomRemoveCallback(this, position));
    }

    final void loadDevices() {
        // Builds the same request that SetDevFragment.loadDevices uses, but here always without a
        // dialog.
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomAddRequest(getActivity(),roomName,roomId,roomNo),
                false, new RoomLoadDevCallback(this));
    }

    /**
     * Same request builder that NearbyDevFragment uses to test a device.
     */
    final void testDevice(int position) {
        // The only request in this fragment that shows a dialog.
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomMacRequest(getActivity(),roomId,roomNo,
                devices.get(position).getMac(),devices.get(position).getType()+"",roomMac),
                true, new RoomTestCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_dev, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        deviceList = (SwipeListView) view.findViewById(R.id.lv_dm);
        // These must be set before initAdapter, since its loadDevices sends them.
        roomId = getArguments().getString("ID");
        roomNo = getArguments().getString("NO");
        roomName = getArguments().getString("NAME");
        roomMac = getArguments().getString("MAC");
        refreshLayout.setOnRefreshListener(new RoomSwipeRefreshListener(this));
        initAdapter();
        return view;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Integer num){
       // Only Integer 2 reloads; 3, which NearbyDevFragment also handles, is ignored here.
       if(num==2){
           // Checked before clearing: if the list held nothing, 刷新 is posted so MyDeviceFragment
           // reloads its room list.
           if (devices.size() == 0) EventBus.getDefault().post("刷新");
           devices.clear();
           deviceAdapter.notifyDataSetChanged();
           loadDevices();
       }
    }
}

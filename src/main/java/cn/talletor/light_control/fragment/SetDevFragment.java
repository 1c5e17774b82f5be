/*
 * Shows a room's devices in a grid and keeps the adapter's room binding in step with the current
 * room. When both room name and MAC are null it loads a default list through a raw request with
 * code 1005; otherwise it loads the room's device list. Room fields come from the arguments in
 * onCreateView and are replaced when a DataRoomBean arrives on EventBus. Double 100 and a string
 * equal to roomId also trigger reloads.
 */
package cn.talletor.light_control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.MyDeviceAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetDevFragment extends BaseFragment {


    private String roomName;
    private String roomId;
    private String roomNo;
    private String roomMac;
    int roomHintCount;
    MyDeviceAdapter deviceAdapter;
    private GridView deviceGrid;

    List<ResponseEntity.ResponseBean.DeviceListBean> devices = new ArrayList<>();

    public static SetDevFragment newInstance(String roomName, String roomId,
                                             String roomNo, String roomMac) {
        SetDevFragment fragment = new SetDevFragment();
        Bundle args = new Bundle();
        args.putString("NAME", roomName);
        args.putString("ID", roomId);
        args.putString("NO", roomNo);
        args.putString("MAC", roomMac);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDevices(boolean isDlg) {
        // devices is emptied before the request, so the grid's backing list stays empty while the
        // request is out.
        devices.clear();
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomAddRequest(getActivity(), roomName, roomId, roomNo),
                isDlg, new SetDevLoadCallback(this, isDlg));
    }

    /**
     * Unlike the other two loaders, this leaves devices untouched, and its request also carries
     * roomMac.
     */
    final void loadDevicesByMac(boolean isDlg) {
        DialogRequest.post(getActivity(), RequestBuilder.buildRoomInfoRequest(getActivity(), roomId, roomNo, roomMac),
                isDlg, new SetDevStatusCallback(this, isDlg));
    }

    private void loadDefaultDevices(boolean isDlg) {
        devices.clear();
        // Only the code and context are sent; no room fields go with the default request.
        DialogRequest.post(getActivity(), RequestBuilder.buildRawRequest("1005", getActivity()),
                isDlg, new SetDevRefreshCallback(this, isDlg));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_dev, container, false);
        deviceGrid = (GridView) view.findViewById(R.id.gv_dm);
        roomName = getArguments().getString("NAME");
        roomId = getArguments().getString("ID");
        roomNo = getArguments().getString("NO");
        roomMac = getArguments().getString("MAC");
        deviceAdapter = new MyDeviceAdapter(devices, getActivity());
        // The adapter receives the same room fields that the first load sends.
        deviceAdapter.setBindingInfo(roomName, roomId, roomNo, roomMac);
        deviceGrid.setAdapter(deviceAdapter);
        deviceGrid.setOnItemClickListener(new SetDevItemClickListener(this));
        // No room selected: load the default device list
        if (roomName == null && roomMac == null) {
            loadDefaultDevices(true);
        } else {
            // Taken whenever either the name or the MAC is set, for example when a name is present
            // and the MAC is null.
            loadDevices(true);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResponseEntity.ResponseBean.DataRoomBean room) {
        roomName = room.getName();
        roomId = room.getRoom_id();
        roomNo = room.getRoom_no();
        // roomMac is taken from the bean's id.
        roomMac = room.getId();
        deviceAdapter.setBindingInfo(roomName, roomId, roomNo, roomMac);
        // Here only roomName decides whether the default list loads, while onCreateView requires
        // both name and MAC to be null.
        if (roomName == null) loadDefaultDevices(true);
        else loadDevices(true);
    }
    public void onEventMainThread(Double type) {
        // Only 100 reloads; 50 is ignored here, although MyDeviceFragment reloads rooms on 50 too.
        if (type == 100) {
            if (roomName == null) loadDefaultDevices(false);
            else loadDevices(false);
        }
    }
    public void onEventMainThread(String roomMsg){
        // Any other string, including 刷新, is ignored unless it equals the current roomId.
        if(roomMsg.equals(roomId)){
            loadDevices(false);
        }
    }

}

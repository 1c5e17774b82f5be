/*
 * Shows a grid of rooms filtered by three criteria, each chosen from one shared dropdown popup. A
 * tap on a filter row refills popupItems, records in pickerType which filter is open and reapplies
 * that filter's saved index. RoomChoiceItemClickListener and RoomChoiceDismissListener act after
 * that. loadRooms posts the current area, type and state codes, with RoomListCallback handling the
 * reply, and one specific String event reloads the list without a dialog. Tapping a room asks for
 * its details through loadRoomDetail.
 */
package cn.talletor.light_control.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.RoomAdapter;
import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomChoiceActivity extends BaseActivity implements View.OnClickListener {

    View darkView;

    private GridView roomGrid;
    PopupWindow popupWindow;
    /**
     * One backing list for all three filters; onClick clears and refills it before each showing.
     */
    private List<String> popupItems = new ArrayList<>();

    private LinearLayout areaLayout;
    private LinearLayout typeLayout;
    private LinearLayout stateLayout;

    TextView areaText;
    TextView typeText;
    TextView stateText;

    StringListAdapter listAdapter;
    RoomAdapter roomAdapter;
    List<ResponseEntity.ResponseBean.RoomBean> areaList = new ArrayList<>();
    List<ResponseEntity.ResponseBean.RoomBean> typeList = new ArrayList<>();
    List<ResponseEntity.ResponseBean.DataRoomBean> rooms = new ArrayList<>();
    /**
     * Saved positions for each filter, starting at 0, so the first entry is preselected the first
     * time.
     */
    int areaIndex;
    int typeIndex;
    int stateIndex;
    /**
     * These start as null, so the first request carries no filter values, like QrCodeActivity's
     * room list request.
     */
    String areaCode;
    String typeCode;
    String stateCode;
    /**
     * Tags stored in pickerType to tell which filter the shared popup is serving.
     */
    private final int areaKind = 1;
    private final int typeKind = 2;
    private final int stateKind = 3;
    int pickerType;

    private void initViews() {
        areaLayout = (LinearLayout) findViewById(R.id.ll_room_area);
        typeLayout = (LinearLayout) findViewById(R.id.ll_room_type);
        stateLayout = (LinearLayout) findViewById(R.id.ll_room_state);
        areaText = (TextView) findViewById(R.id.tv_room_area);
        typeText = (TextView) findViewById(R.id.tv_room_type);
        stateText = (TextView) findViewById(R.id.tv_room_state);
        roomGrid = (GridView) findViewById(R.id.gv_rooms);
        darkView = findViewById(R.id.v_dark);

        areaLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        initPopup();
    }

    // 加载房间列表
    void loadRooms(boolean showDialog) {
        DialogRequest.post(this, RequestBuilder.buildRoomStatusRequest(
                this, areaCode, typeCode, stateCode), showDialog, new RoomListCallback(this));
    }

    private void setupList() {
        // The request goes out before roomAdapter and the grid's item listener are set.
        loadRooms(true);

        roomAdapter = new RoomAdapter(rooms, this);
        roomGrid.setAdapter(roomAdapter);
        roomGrid.setOnItemClickListener(new RoomItemClickListener(this));
    }

    private void initPopup() {

        // Color 0 is fully transparent, so the popup draws no backdrop of its own; onClick shows
        // darkView along with it.
        ColorDrawable dw = new ColorDrawable(0);
        //加载弹窗布局
        View contentView = View.inflate(this, R.layout.layout_pw_rooms, null);
        ListView popupListView = (ListView) contentView.findViewById(R.id.lv_rooms);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 1 dp to pixels for the list's top margin.
        int px = ScreenUtil.dpToPx(this, 1.0F);
        params.topMargin = px;
        popupListView.setLayoutParams(params);

        listAdapter = new StringListAdapter(popupItems, this, 0, 3);

        popupListView.setAdapter(listAdapter);
        popupListView.setOnItemClickListener(new RoomChoiceItemClickListener(this));
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new RoomChoiceDismissListener(this));
        popupWindow.setBackgroundDrawable(dw);
        //设置可以触摸
        popupWindow.setTouchable(true);
        //设置可以获得焦点
        popupWindow.setFocusable(true);
        //设置弹窗外区域可以触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_room_area:
                popupItems.clear();
                for (ResponseEntity.ResponseBean.RoomBean area : areaList) {
                    popupItems.add(area.getName());
                }
                pickerType = areaKind;
                // Reapplies this filter's saved index before the list is redrawn below.
                listAdapter.setSelectedSilently(areaIndex);
                areaText.setEnabled(false);
                break;
            case R.id.ll_room_type:
                popupItems.clear();
                for (ResponseEntity.ResponseBean.RoomBean type : typeList) {
                    popupItems.add(type.getName());
                }
                pickerType = typeKind;
                typeText.setEnabled(false);
                listAdapter.setSelectedSilently(typeIndex);
                break;
            case R.id.ll_room_state:
                popupItems.clear();
                // The state filter uses three fixed entries instead of a server list; stateIndex
                // picks among them.
                popupItems.add("\u5168\u90e8");
                popupItems.add("\u5df2\u914d\u7f6e");
                popupItems.add("\u672a\u914d\u7f6e");
                pickerType = stateKind;
                stateText.setEnabled(false);
                listAdapter.setSelectedSilently(stateIndex);
                break;
        }

        // Runs once for whichever filter was tapped, and the popup opens right under the tapped
        // row.
        listAdapter.refreshChecked();
        listAdapter.notifyDataSetChanged();
        darkView.setVisibility(View.VISIBLE);
        popupWindow.showAsDropDown(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_choice);
        // Registered before initViews and setupList and unregistered in onDestroy, so String
        // events reach this screen only while it exists.
        EventBus.getDefault().register(this);
        initViews();
        setupList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void loadRoomDetail(int position) {
        // position must be a valid index into rooms; RoomDetailCallback receives it along with
        // this activity.
        DialogRequest.post(this, RequestBuilder.buildRoomNoRequest(
                this, rooms.get(position).getRoom_id(),
                rooms.get(position).getRoom_no()),
                true, new RoomDetailCallback(this, position));
    }

    public void onEventMainThread(String msg) {
        // Every String event is logged, but only one specific value reloads the list, with no
        // progress dialog.
        Log.d("\u9009\u62e9\u5305\u623f", "" + msg);
        if ("\u5237\u65b0".equals(msg)) {
            loadRooms(false);
        }
    }



}

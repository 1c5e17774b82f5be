/*
 * Lists scenes filtered by a selected type and lets the user delete a scene, add one, or link a
 * scene to a room. loadScenes posts a type request whose callback fills sceneList, and an EventBus
 * Integer event of 1 triggers the same reload. A row's task button stores scenePosition and loads
 * rooms into roomList for the room popup's picker, which stores roomPosition. Confirming the
 * picker posts a room-number request, and applyToRoom later reads both stored positions. Both
 * popups and the picker are built in initPopups, which onCreate runs before the list is wired, so
 * row listeners always find them in place.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneSetAdapter;
import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.ScreenUtil;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.TitleView;

import com.dpizarro.uipicker.library.picker.PickerUI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SceneSetActivity extends BaseActivity implements View.OnClickListener {
    SwipeListView sceneListView;
    TextView typeText;
    /**
     * Labels for the type dropdown in display order, so a row's position in the popup list is its
     * index here.
     */
    List<String> typeNames = new ArrayList<>();
    StringListAdapter typeAdapter;
    PopupWindow typePopup;
    PopupWindow roomPopup;
    PickerUI pickerUI;
    List<PostJsonEntity.Request.SceneListBean> sceneList = new ArrayList<>();
    SceneSetAdapter sceneAdapter;
    /**
     * Sent as a string with each scene-list request; it is 0 until changed, so the first load uses
     * type 0.
     */
    int selectedType;
    /**
     * Index into sceneList of the row whose task button was pressed last; applyToRoom reads it.
     */
    int scenePosition;
    /**
     * Index into roomList chosen in the picker; confirmRoom and applyToRoom read it and assume it
     * is within roomList.
     */
    int roomPosition;
    TitleView titleView;
    private LinearLayout typeLayout;
    View darkView;
    View darkBottomView;
    List<ResponseEntity.ResponseBean.DataRoomBean> roomList = new ArrayList<>();
    List<String> roomNames = new ArrayList<>();

    /**
     * Builds the delete request from the scene's type, name and id, and gives the row position to
     * the callback.
     */
    void deleteScene(int position) {
        PostJsonEntity.Request.SceneListBean bean = sceneList.get(position);
        String json = RequestBuilder.buildSceneNameRequest(this, "" + bean.getType(), bean.getName(), bean.getId());
        DialogRequest.post(this, json, true, new SceneDeleteCallback(this,position));
    }

    /**
     * Uses scenePosition and roomPosition as they stand when called: a row's task button sets the
     * first and the room picker the second.
     */
    void applyToRoom(String roomNo) {
        // Combines the chosen scene's type, name and scene id with the chosen room's id and
        // number, plus the roomNo passed in.
        String json = RequestBuilder.buildSceneLinkRequest(this, "" + sceneList.get(scenePosition).getType(),
                sceneList.get(scenePosition).getName(), sceneList.get(scenePosition).getScene_id(),
                roomList.get(roomPosition).getRoom_id(), roomList.get(roomPosition).getRoom_no(), roomNo);
        DialogRequest.post(this, json, true, new SceneSetTestCallback(this));
    }

    private void initListView() {
        // The swipe list's right-hand button width is passed so each row's hidden action area can
        // match it.
        sceneAdapter = new SceneSetAdapter(this, sceneList,sceneListView.getRightViewWidth());
        sceneListView.setAdapter(sceneAdapter);
        sceneAdapter.setDeleteListener(new SceneSetDeleteListener(this));
        sceneAdapter.setTaskListener(new SceneSetPopupListener(this) {
            @Override
            public void onTaskClick(View v, int position) {
                // The parent listener runs first, then rooms are loaded again, so the room picker
                // reflects the server state each time a task is opened.
                super.onTaskClick(v, position);
                loadRooms();
            }
        });
        sceneListView.setOnItemClickListener(new SceneItemClickListener(this));
        // Initial scene load; it runs after the adapter is set so the callback's results have a
        // list to appear in.
        loadScenes();
    }
    private void loadRooms() {
        // Asks for room status with two null filters and the literal "1"; SceneSetRoomListCallback
        // handles the response.
        String json = RequestBuilder.buildRoomStatusRequest(this,null, null, "1");
        DialogRequest.post(this, json, true, new SceneSetRoomListCallback(this));
    }

     final void loadScenes() {
        // The int type is turned into a string by concatenating it with an empty string.
        String json = RequestBuilder.buildTypeRequest(this,""+selectedType);
        DialogRequest.post(this,json,true,new SceneListCallback(this));
    }

    private void initPopups() {
        // A background drawable is set so that outside touches can dismiss the popup, as older
        // PopupWindow versions require.
        ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
        View typeView=View.inflate(this,R.layout.layout_pw_rooms,null);
        ListView typeListView= (ListView) typeView.findViewById(R.id.lv_rooms);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1dp top margin leaves a thin gap between the anchor and the dropdown list.
        params.topMargin= ScreenUtil.dpToPx(this,1);
        typeListView.setLayoutParams(params);
        typeNames.add("全部");
        typeNames.add("自定义");
        typeNames.add("前沿模版");
        typeNames.add("系统模版");
        // The adapter gets the labels, the context, a starting index of 0 and centred text.
        typeAdapter=new StringListAdapter(typeNames,this,0, Gravity.CENTER);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new SceneTypeItemClickListener(this));
        typePopup=new PopupWindow(typeView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // When the dropdown closes, SceneTypeDismissListener takes over and can undo the overlay
        // and the disabled type text set in onClick.
        typePopup.setOnDismissListener(new SceneTypeDismissListener(this));
        typePopup.setBackgroundDrawable(bg);
        typePopup.setTouchable(true);
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        typePopup.setAnimationStyle(R.style.PopupAnimation);
        // A translucent dark gray (alpha 150 of 255) behind the room popup dims the screen.
        ColorDrawable dark = new ColorDrawable(Color.argb(150,34,34,34));

        View roomView=View.inflate(this,R.layout.layout_pw_text_room,null);
        roomPopup=new PopupWindow(roomView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        roomPopup.setTouchable(true);
        roomPopup.setOutsideTouchable(true);
        roomPopup.setBackgroundDrawable(dark);
        roomPopup.setOnDismissListener(new OverlayDismissListener(this));
        TextView sureButton= (TextView) roomView.findViewById(R.id.tv_sure);
        TextView cancelButton= (TextView) roomView.findViewById(R.id.tv_cancel);
        pickerUI= (PickerUI) roomView.findViewById(R.id.pick);
        // The picker stays open after a pick and item clicks are off, so the selection only counts
        // once the sure button is pressed.
        pickerUI.setAutoDismiss(false);
        pickerUI.setUseBlur(false);
        pickerUI.setItemsClickables(false);
        pickerUI.setOnClickItemPickerUIListener(new SceneSetPickerListener(this));
        // Rooms are loaded once here so the picker has data even before any task button is
        // pressed.
        loadRooms();
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A tap on the popup's root view outside its controls goes to SceneSetCancelListener.
        roomView.setOnClickListener(new SceneSetCancelListener(this));
    }

    private void confirmRoom() {
        // With no rooms loaded there is nothing at roomPosition to send, so the popup just closes.
        if (roomList.size() == 0) {
            roomPopup.dismiss();
        } else {
            String json = RequestBuilder.buildRoomNoRequest(this,roomList.get(roomPosition).getRoom_id(), roomList.get(roomPosition).getRoom_no());
            DialogRequest.post(this, json, true, new SceneSetMacCallback(this));
        }
    }

    /**
     * EventBus (de.greenrobot) calls this method on the main thread for each posted Integer; only
     * the value 1 reloads the list.
     */
    public void onEventMainThread(Integer msg) {
        if (msg == 1) {
            loadScenes();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // Opening the dropdown disables the type text and shows the dark overlay; the
                // popup's dismiss listener can undo both.
                typePopup.showAsDropDown(v);
                typeText.setEnabled(false);
                darkView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                confirmRoom();
                break;
            case R.id.tv_cancel:
                roomPopup.dismiss();
                break;
            // The title bar's menu button routes here through setOnMenuClickListener, and it opens
            // the editor in add mode (type 0).
            case R.id.tv_right:
                Intent intent1 = new Intent(this, SceneEditActivity.class);
                intent1.putExtra("type", 0);
                intent1.putExtra("title", "添加情景");
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_set);
        // Registering before any request is sent means an early reload event is not missed.
        EventBus.getDefault().register(this);
        sceneListView= (SwipeListView) findViewById(R.id.lv_scene);
        typeText= (TextView) findViewById(R.id.tv_type);
        typeLayout= (LinearLayout) findViewById(R.id.ll_type);
        darkView=findViewById(R.id.v_dark);
        darkBottomView=findViewById(R.id.v_dark_bottom);
        titleView= (TitleView) findViewById(R.id.tl);
        typeLayout.setOnClickListener(this);
        titleView.setOnMenuClickListener(this);
        initPopups();
        initListView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to, and keeping a reference to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

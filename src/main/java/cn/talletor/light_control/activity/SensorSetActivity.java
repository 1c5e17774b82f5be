/*
 * Creates or edits a sensor linkage: a header holds the name, place, type, trigger condition and
 * state switch, an expandable list shows linked devices, and a footer list shows linked scenes. A
 * "detail" bundle in the intent switches to edit mode 1, fills the header and fetches saved
 * settings; without it editMode is 0. Place, type, devices and scenes come back from child
 * activities under request codes 0 to 3 in onActivityResult. Deleting a row goes through one
 * shared alert dialog, using dialogType and the index the adapters' delete listeners store. Saving
 * sends devices and scenes together in one linkage request, and canSubmit blocks repeat presses.
 */
package cn.talletor.light_control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneDeleteAdapter;
import cn.talletor.light_control.adapter.SceneDeviceListAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.Dialog_view;
import cn.talletor.light_control.widget.JumpSelectView;
import cn.talletor.light_control.widget.TitleView;

import com.google.gson.Gson;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

public class SensorSetActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private ExpandableListView expandableList;
    private Button saveButton;
    private JumpSelectView nameView;
    private JumpSelectView placeView;
    private JumpSelectView typeView;
    JumpSelectView typeChoiceView;
    ShSwitchView stateSwitch;
    SceneDeviceListAdapter deviceAdapter;
    SceneDeleteAdapter sceneAdapter;
    List<PostJsonEntity.Request.SceneListBean> deviceList = new ArrayList<>();
    private String devId;
    private String devTypeId;
    List<PostJsonEntity.Request.SceneListBean> sceneList = new ArrayList<>();
    private String zoneId;
    private ListView sceneListView;
    private List<PostJsonEntity.Request.SceneListBean> submitList = new ArrayList<>();
    PopupWindow wayPopup;
    Dialog alertDialog;
    /**
     * Chooses what the confirm button removes: 1 removes a device, any other value removes a
     * scene.
     */
    int dialogType;
    TextView alertText;
    /**
     * Set to a row index by the delete listeners before the dialog is shown; -1 means no row has
     * been chosen yet.
     */
    int deviceIndex = -1;
    int sceneIndex = -1;
    /**
     * Sent as the request's mode: 1 when editing an existing sensor, 0 when creating one.
     */
    private int editMode;
    /**
     * Trigger condition sent with the request: 1 for the first popup option and 0 for the second;
     * it starts at 1.
     */
    int condition = 1;
    /**
     * Sensor state sent as a string in the save request; it starts at 0.
     */
    int state = 0;
    /**
     * Cleared when a save is sent, so further presses of the save button only log.
     */
    boolean canSubmit = true;

    private void initViews() {
        titleView=(TitleView)findViewById(R.id.tl);
        expandableList=(ExpandableListView)findViewById(R.id.elv_sensor);
        saveButton=(Button)findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        View headView=View.inflate(this,R.layout.layout_sensor_set_head,null);
        View footView=View.inflate(this,R.layout.layout_sensor_set_foot,null);
        nameView= (JumpSelectView) headView.findViewById(R.id.dev_name);
        placeView= (JumpSelectView) headView.findViewById(R.id.dev_place);
        typeView= (JumpSelectView) headView.findViewById(R.id.dev_type);
        typeChoiceView= (JumpSelectView) headView.findViewById(R.id.dev_type_choice);
        stateSwitch= (ShSwitchView) headView.findViewById(R.id.switch_view_state);
        TextView addDevButton= (TextView) headView.findViewById(R.id.tv_add_dev);
        TextView addSceneButton= (TextView) footView.findViewById(R.id.tv_add_scene);
        sceneListView= (ListView) footView.findViewById(R.id.lv_scene);
        placeView.setOnClickListener(this);
        typeView.setOnClickListener(this);
        typeChoiceView.setOnClickListener(this);
        addSceneButton.setOnClickListener(this);
        addDevButton.setOnClickListener(this);
        // Header and footer are added before initData sets the adapter, which older ListView
        // versions require.
        expandableList.addHeaderView(headView);
        expandableList.addFooterView(footView);
        // A null group indicator removes the default expand arrow from device groups.
        expandableList.setGroupIndicator(null);
        stateSwitch.setOnSwitchStateChangeListener(new SensorStateSwitchListener(this));
        initWayPopup();
        initDialog();
    }

    private void initWayPopup() {
        View popup= View.inflate(this,R.layout.layout_pw_set,null);
        TextView way1= (TextView) popup.findViewById(R.id.tv_way1);
        TextView way2= (TextView) popup.findViewById(R.id.tv_way2);
        way1.setText("有人时");
        way2.setText("没人时");
        TextView cancelButton= (TextView) popup.findViewById(R.id.tv_pw_cancel);
        way1.setOnClickListener(this);
        way2.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        ColorDrawable cd = new ColorDrawable(Color.argb(50, 0, 0, 0));
        // The popup fills the screen, so the translucent background covers the whole activity and
        // a tap on the root view dismisses it.
        wayPopup =new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        wayPopup.setTouchable(true) ;
        wayPopup.setOutsideTouchable(true);
        wayPopup.setBackgroundDrawable(cd);
        wayPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popup.setOnClickListener(new DismissClickListener(this));
    }



    private void initData() {
        // The bundle is present only when an existing sensor is opened; its keys give the saved
        // name, place, type, ids and condition.
        Bundle bundle=getIntent().getBundleExtra("detail");
        if(bundle!=null){
            titleView.setTvTitle("感应器联动设置");
            nameView.setName(bundle.getString("NAME"));
            placeView.setName(bundle.getString("PLACE"));
            placeView.setClickable(false);
            typeView.setName(bundle.getString("TYPES"));
            // In edit mode place and type are fixed, so their rows stop responding and the type
            // arrow is hidden.
            typeView.setIvRowVisible(false);
            typeView.setClickable(false);
            devId=bundle.getString("DEV_ID");
            devTypeId=bundle.getString("DEV_TYPE_ID");
            zoneId=bundle.getString("ZONE_ID");
            // Bundle.getInt returns 0 when CONDITION is absent, which would switch the condition
            // to the second option.
            condition=bundle.getInt("CONDITION");
            editMode=1;//编辑模式
        }else{
            editMode=0;
        }

        // The device adapter is given mode 3.
        deviceAdapter=new SceneDeviceListAdapter(deviceList,this,3);
        sceneAdapter=new SceneDeleteAdapter(sceneList,this);
        deviceAdapter.setOnDeleteListener(new DeviceRemoveListener(this));
        sceneAdapter.setDeleteListener(new SceneRemoveListener(this));
        sceneListView.setAdapter(sceneAdapter);
        expandableList.setAdapter(deviceAdapter);
        if(editMode==1){
            // 编辑模式，请求详情
            loadDetail();
        }
    }

    private void loadDetail() {
        // Fetches the saved linkage for this device and condition; SensorSettingsCallback handles
        // the reply.
        DialogRequest.post(this,RequestBuilder.buildDeviceConditionRequest(this,devId,""+condition),true,new SensorSettingsCallback(this));
    }

    private void initDialog() {
        View dialogView= View.inflate(this,R.layout.layout_dialog_alert,null);
        // The dialog is built once and reused for every delete confirmation; only alertText
        // changes per use.
        alertDialog=new Dialog_view(this,dialogView,R.style.dialog);
        alertText= (TextView) dialogView.findViewById(R.id.tv_alert);
        TextView yesButton= (TextView) dialogView.findViewById(R.id.tv_oks);
        TextView noButton= (TextView) dialogView.findViewById(R.id.tv_cancel);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
    private void submitSensor(){
        canSubmit=false;
        // Devices go first and scenes after them, both into one list for the request.
        submitList.addAll(deviceList);
        submitList.addAll(sceneList);
        DialogRequest.post(this,RequestBuilder.buildLinkageRequest(this,""+editMode,devId,""+condition,zoneId,devTypeId,nameView.getContent(),""+state,submitList),false,new SaveSettingsCallback(this));
        // The request has already been built from submitList, so clearing it only empties the
        // scratch list before the next save.
        submitList.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    zoneId = data.getStringExtra("ID");
                    placeView.setName(data.getStringExtra("NAME"));
                    // When both place and type are set, the name is built as place, a space, then
                    // type; for example place "Hall" and type "PIR" give "Hall PIR".
                    if (!"".equals(typeView.getContent()) && !"".equals(placeView.getContent())) {
                        nameView.setName(placeView.getContent() + " " + typeView.getContent());
                    }
                    break;
                case 1:
                    Log.d("type",data.getStringExtra("NAME")+"--");
                    devTypeId = data.getStringExtra("ID");
                    typeView.setName(data.getStringExtra("NAME"));
                    if (!"".equals(typeView.getContent()) && !"".equals(placeView.getContent())) {
                        nameView.setName(placeView.getContent() + " " + typeView.getContent());
                    }
                    break;
                // Codes 2 and 3 append the returned JSON entries after the ones already in the
                // device or scene list.
                case 2:
                    Gson gson1 = new Gson();
                    List<PostJsonEntity.Request.SceneListBean> list = gson1.fromJson(data.getStringExtra("detail"), new SensorSceneListToken(this).getType());
                    deviceList.addAll(list);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    Gson gson = new Gson();
                    List<PostJsonEntity.Request.SceneListBean> list1 = gson.fromJson(data.getStringExtra("detail"), new SensorSceneTypeToken(this).getType());
                    sceneList.addAll(list1);
                    sceneAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_scene:
                Intent intent3 = new Intent(this, SensorAddPartnerActivity.class);
                intent3.putExtra("title", "添加联动情景");
                // The current scenes are sent as JSON so the picker knows what is already linked.
                intent3.putExtra("detail", new Gson().toJson(sceneList));
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_add_dev:
                Intent intent1 = new Intent(this, SensorAddPartnerActivity.class);
                intent1.putExtra("detail", new Gson().toJson(deviceList));
                intent1.putExtra("title", "添加联动设备");
                startActivityForResult(intent1, 2);
                break;
            case R.id.dev_place:
                Intent intent4 = new Intent(this, DevPlace_NameActivity.class);
                intent4.putExtra("type", 1);
                startActivityForResult(intent4, 0);
                break;
            case R.id.dev_type:
                startActivityForResult(new Intent(this, SensorTypeChoiceActivity.class), 1);
                break;
            case R.id.dev_type_choice:
                wayPopup.showAtLocation(v,Gravity.BOTTOM,0,0);
                break;
            case R.id.btn_save:
                // Only the first press sends the request.
                if(canSubmit){
                    submitSensor();
                }else{
                    Log.d("click","已发送请求");
                }

                break;
            case R.id.tv_way1:
                typeChoiceView.setName("有人时");
                condition = 1;
                wayPopup.dismiss();
                break;
            case R.id.tv_way2:
                typeChoiceView.setName("没人时");
                condition = 0;
                wayPopup.dismiss();
                break;
            case R.id.tv_pw_cancel:
                wayPopup.dismiss();
                break;
            case R.id.tv_oks:
                alertDialog.dismiss();
                if(dialogType==1){
                    // deviceIndex was stored when the delete was requested; after removing the
                    // entry, the group at that index is collapsed.
                    deviceList.remove(deviceIndex);
                    deviceAdapter.notifyDataSetChanged();
                    expandableList.collapseGroup(deviceIndex);
                }else{
                    sceneList.remove(sceneIndex);
                    sceneAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_cancel:
                alertDialog.dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_set);
        initViews();
        initData();
    }
}

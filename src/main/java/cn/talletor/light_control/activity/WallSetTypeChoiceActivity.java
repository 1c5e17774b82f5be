/*
 * Second step of setting a wall key. The user picks what the key triggers (function, device or
 * scene), opens WallChoiceTypeActivity to choose the item, and submits the mapping for the key
 * code and MAC from the intent. When mode is 1, the 设备 row, the same screen adds a step that swaps
 * datas for on/off choices before saving. isFirst tracks which step is shown; the next button,
 * title back and hardware back read it to move forward, step back or finish.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.TypeChoiceAdapter;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.JumpSelectView;
import cn.talletor.light_control.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置按键要触发的类型
 */
public class WallSetTypeChoiceActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    JumpSelectView toChoice;
    private TitleView tl;
    Button btnNext;
    private TextView tvType;
    /**
     * Rows shown by the adapter: the three type names in the first step, and on/off labels, plus
     * possibly a toggle, in the second. The list is changed in place so the adapter keeps the same
     * list.
     */
    List<String> datas = new ArrayList<>();
    TypeChoiceAdapter adapter;
    /**
     * Selects which chooser to_choice opens; defaults to 0, the function chooser.
     */
    int choice;
    String functionName;
    String deviceName;
    String sceneName;
    /**
     * Only set by a scene result, so it is null until a scene is picked and keeps the last scene's
     * value after other picks.
     */
    private String sceneType;
    /**
     * Row index of the chosen trigger type among 功能, 设备 and 情景. It is sent as a string in
     * submitSetting and restored as the selected row when stepping back.
     */
    int mode;
    /**
     * Kind of the picked device: 0 before any device is picked, and -1 if the result had no type
     * extra.
     */
    private int deviceType;
    private String devId;
    private String keyCode;
    private String mac;
    private String itemId;
    /**
     * name and itemId hold the most recent pick of any kind, overwritten by each result.
     */
    private String name;
    /**
     * Sent with every submission; it starts at 1 and nothing in this class changes it.
     */
    int page = 1;
    /**
     * True while the type step is shown, and false during the device on/off step.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_set_type);
        listView = (ListView) findViewById(R.id.lv_type_choice);
        toChoice = (JumpSelectView) findViewById(R.id.to_choice);
        tvType = (TextView) findViewById(R.id.tv_type);
        btnNext = (Button) findViewById(R.id.btn_next);
        tl = (TitleView) findViewById(R.id.tl);
        btnNext.setOnClickListener(this);
        toChoice.setOnClickListener(this);
        tl.setOnBackClickListener(this);
        init();
    }

    private void init() {
        // loadDatas runs before the adapter is built, so the list first shows the three type rows.
        loadDatas();
        Intent it = getIntent();
        devId = it.getStringExtra("DEV_ID");
        keyCode = it.getStringExtra("KEY_CODE");
        mac = it.getStringExtra("MAC");
        adapter = new TypeChoiceAdapter(datas,this,0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WallSetTypeItemClickListener(this));
    }

    private void loadDatas() {
        datas.add("功能");
        datas.add("设备");
        datas.add("情景");
    }

    /**
     * 提交按键设置
     */
    private void submitSetting() {
        // mode and page become strings through concatenation with an empty string. name, itemId
        // and sceneType come from whichever results were accepted before this call.
        DialogRequest.post(this,RequestBuilder.buildKeyMappingRequest(this,mac,keyCode,name, mode+"", itemId, sceneType,page+""),false,new WallSetTypeSaveCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers, or ones without data, change nothing. Any accepted result enables
        // btnNext, even for a request code not listed.
        if (resultCode == RESULT_OK && data != null) {
            // Request codes match the chooser's choice values: 0 for a function, 1 for a scene and
            // 2 for a device.
            switch (requestCode) {
                case 0:
                    functionName = data.getStringExtra("NAME");
                    name = functionName;
                    toChoice.setName(functionName);
                    itemId = data.getStringExtra("ID");
                    break;
                case 1:
                    sceneName = data.getStringExtra("NAME");
                    name = sceneName;
                    itemId = data.getStringExtra("ID");
                    sceneType = data.getStringExtra("type");
                    toChoice.setName(sceneName);
                    break;
                case 2:
                    deviceName = data.getStringExtra("NAME");
                    name = deviceName;
                    itemId = data.getStringExtra("ID");
                    toChoice.setName(deviceName);
                    // Kept for the second step, where device types 1 and 2 get no toggle row.
                    deviceType = data.getIntExtra("type",-1);
                    break;
            }
            btnNext.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_choice:
                // choice 1 opens the device chooser with request code 2, and choice 2 opens the
                // scene chooser with code 1. Each code equals the choice value
                // WallChoiceTypeActivity sets for that title.
                switch (choice) {
                    case 0:
                        Intent it = new Intent(this, WallChoiceTypeActivity.class);
                        it.putExtra("title","选择功能");
                        startActivityForResult(it, 0);
                        break;
                    case 1:
                        Intent itd = new Intent(this, WallChoiceTypeActivity.class);
                        itd.putExtra("title","选择设备");
                        startActivityForResult(itd, 2);
                        break;
                    case 2:
                        Intent its = new Intent(this, WallChoiceTypeActivity.class);
                        its.putExtra("title","选择情景");
                        startActivityForResult(its,1);
                        break;
                }
                break;
            case R.id.btn_next:
                // Only a device type on the first step goes on to the on/off step; every other
                // press submits, including a press on the second step.
                if (isFirst && mode == 1) {
                    isFirst = false;
                    datas.clear();
                    datas.add("开");
                    datas.add("关");
                        // Example: deviceType 1 or 2 gives only 开 and 关, while 0, -1 or 3 also get
                        // 翻转.
                        if (deviceType != 2 && deviceType != 1) {
                            datas.add("翻转");
                        }
                    tvType.setText("请选择设备开关状态");
                    btnNext.setText("保存并设置下一个按键");
                    toChoice.setVisibility(View.GONE);
                    // Selects the first row, 开, and clears the checks before redrawing, since the
                    // same adapter now shows different rows.
                    adapter.setInitialPosition(0);
                    adapter.resetChecks();
                    adapter.notifyDataSetChanged();
                }else {
                    submitSetting();
                }
                break;
            case R.id.iv_back:
                // Back from the first step closes the screen. From the second step it rebuilds the
                // type rows and sets the button text for the current mode.
                if (isFirst) {
                    AppManager.getAppManager().finishActivity(this);
                }else {
                    isFirst = true;
                    datas.clear();
                    datas.add("功能");
                    datas.add("设备");
                    datas.add("情景");
                    tvType.setText("请选择要触发的类型");
                    if (mode == 1) {
                        btnNext.setText("下一步");
                    }else {
                        btnNext.setText("保存并设置下一个按键");
                    }
                    toChoice.setVisibility(View.VISIBLE);
                    // Restores the previously chosen type row.
                    adapter.setInitialPosition(mode);
                    adapter.resetChecks();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the iv_back branch so the hardware key also steps back instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirst) {
                AppManager.getAppManager().finishActivity(this);
            }else {
                isFirst = true;
                datas.clear();
                datas.add("功能");
                datas.add("设备");
                datas.add("情景");
                tvType.setText("请选择要触发的类型");
                if (mode == 1) {
                    btnNext.setText("下一步");
                }else {
                    btnNext.setText("保存并设置下一个按键");
                }
                toChoice.setVisibility(View.VISIBLE);
                adapter.setInitialPosition(mode);
                adapter.resetChecks();
                adapter.notifyDataSetChanged();
                // Returns before super.onKeyDown, so the activity's default back handling does not
                // run for this press.
                return false;
            }
        }
        // On the first step the activity has been finished, and the key still goes to the default
        // handler.
        return super.onKeyDown(keyCode, event);
    }
}

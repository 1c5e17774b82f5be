/*
 * Chooser opened for a result, where the intent's title decides whether functions, scenes or
 * devices are requested. Each request goes through DialogRequest with a callback that receives
 * this activity. choice records the kind as 0 for functions, 1 for scenes and 2 for devices. These
 * are the same numbers WallSetTypeChoiceActivity uses as request codes. ChoiceItemClickListener is
 * attached whatever the title.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.adapter.WallDeviceTypeAdapter;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DeviceListBean;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.KeyListBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择功能、设备和情景
 */
public class WallChoiceTypeActivity extends BaseActivity {

    /**
     * The lists and adapters are non-private so the callbacks and the listener handed this
     * activity can reach them. Only the list for the current title is requested.
     */
    ListView listView;
    private TitleView tl;
    StringListAdapter adapter;
    WallDeviceTypeAdapter deviceAdapter;
    private String title;
    List<String> functionList = new ArrayList<>();
    List<SceneListBean> sceneList = new ArrayList<>();
    List<DeviceListBean> deviceList = new ArrayList<>();
    List<KeyListBean> keyList = new ArrayList<>();
    /**
     * Stays -1 until a known title is matched.
     */
    int choice = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        tl = (TitleView) findViewById(R.id.tl);
        listView = (ListView) findViewById(R.id.lv_tv_list);
        Intent it = getIntent();
        title = it.getStringExtra("title");
        tl.setTvTitle(title);
        selecteByTitle();
    }

    private void selecteByTitle() {
        // title must be one of the three strings. A missing extra makes this String switch throw
        // NullPointerException, and any other text leaves choice at -1 with nothing loaded.
        switch (title) {
            case "选择功能":
                choice = 0;
                loadFunctions();
                break;
            case "选择设备":
                choice = 2;
                loadDevices();
                break;
            case "选择情景":
                choice = 1;
                loadScenes();
                break;
        }
        // Attached after the switch, so it is set even when no title matched.
        listView.setOnItemClickListener(new ChoiceItemClickListener(this));
    }

    /**
     * 获取功能
     */
    private void loadFunctions() {
        // Each loader posts with the flag set to true, and the request is built by a different
        // RequestBuilder method for each kind.
        DialogRequest.post(this,RequestBuilder.buildZeroTypeRequest(this),true,new FunctionListCallback(this));
    }

    /**
     * 获取联动设备
     */
    private void loadDevices() {
        DialogRequest.post(this,RequestBuilder.buildRawRequest("1005",this),true,new WallChoiceDevicesCallback(this));

    }

    /**
     * 获取联动情景
     */
    private void loadScenes() {
        DialogRequest.post(this,RequestBuilder.buildTypeRequest(this,"0"),true,new WallChoiceSceneCallback(this));
    }
}

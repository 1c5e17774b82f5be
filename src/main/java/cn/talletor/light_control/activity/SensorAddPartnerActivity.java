/*
 * Lets the user pick devices or scenes to link to a sensor, and returns the picks as JSON to the
 * caller. The page title in the intent chooses what to load: the two device titles post request
 * "1005", and any other title loads scenes of type 0. The "detail" extra carries the caller's
 * current entries as JSON and is parsed into linkedScenes. Callbacks fill devices or partnerBeans,
 * and partnerAdapter's check states are matched to partnerBeans by index. The sure button collects
 * the beans, sets RESULT_OK with a "detail" JSON extra, and finishes through AppManager.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.PartnerSelectAdapter;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.TitleView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SensorAddPartnerActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    private Button sureButton;
    List<ResponseEntity.ResponseBean.DeviceListBean> devices = new ArrayList<>();
    PartnerSelectAdapter partnerAdapter;
    private String pageTitle;
    private TitleView titleView;

    /**
     * Entries the caller has already linked, parsed from the "detail" extra.
     */
    List<PostJsonEntity.Request.SceneListBean> linkedScenes = new ArrayList<>();

    /**
     * Candidate entries shown in the list; its indexes must match partnerAdapter's check states.
     */
    List<PostJsonEntity.Request.SceneListBean> partnerBeans = new ArrayList<>();

    /**
     * The type argument plays no part in building the request; both device titles send the same
     * raw code "1005".
     */
    private void loadDeviceList(int type) {
        String json = RequestBuilder.buildRawRequest("1005", this);
        DialogRequest.post(this, json, true, new PartnerDeviceListCallback(this));
    }

    private void initData() {
        String json = getIntent().getStringExtra("detail");
        Log.d("json", json + "");
        Gson gson = new Gson();
        // The type token from PartnerSceneListToken tells Gson to build a list of SceneListBean.
        List<PostJsonEntity.Request.SceneListBean> tempScenes = gson.fromJson(json, new PartnerSceneListToken(this).getType());
        if (tempScenes.size() != 0) {
            linkedScenes.addAll(tempScenes);
        }


        listView.setOnItemClickListener(new PartnerItemClickListener(this));
        // Branching on the title text means callers must pass one of these exact titles or they
        // get the scene list.
        if ("添加联动设备".equals(pageTitle)) {
            loadDeviceList(0);
        } else if ("添加感应器".equals(pageTitle)) {
            loadDeviceList(1);
        } else {
            loadScenes();
        }
    }

    /**
     * Turns each fetched device into a linkage bean with default values, skipping device types 9
     * and 4. For example, three devices of types 1, 4 and 2 give two beans, for types 1 and 2, so
     * partnerBeans indexes no longer match devices indexes.
     */
    final void buildPartners() {
        for (int i = 0; i < devices.size(); i++) {
            int type = devices.get(i).getType();
            if (type != 9 && type != 4) {
                PostJsonEntity.Request.SceneListBean bean = new PostJsonEntity.Request.SceneListBean();
                // An empty id marks a bean the client has just built.
                bean.setId("");
                bean.setType("" + devices.get(i).getType());
                bean.setOn_off("0");
                bean.setDevice_on_off("0");
                bean.setLinkage_type("0");
                bean.setUrl(devices.get(i).getUrl());
                bean.setDevice_id(devices.get(i).getDevice_id());
                bean.setDevice_name(devices.get(i).getDevice_name());
                bean.setDevice_on_off("0");
                bean.setLed_hue("0");
                // Default LED values: hue 0, lightness 120, saturation 240, with voice-light type
                // 1, twinkle on and time 100.
                bean.setLed_lightness("120");
                bean.setLed_saturation("240");
                bean.setLed_voice_light_type("1");
                bean.setTwinkle_on_off("1");
                bean.setTime("100");
                partnerBeans.add(bean);
            }

        }

    }

    private void loadScenes() {
        String json = RequestBuilder.buildTypeRequest(this,0 + "");
        DialogRequest.post(this, json, true, new PartnerSceneListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                ArrayList<PostJsonEntity.Request.SceneListBean> selectedScenes = new ArrayList<>();
                // Each position whose check state is false adds the bean at that same position in
                // partnerBeans.
                for (int i = 0; i < partnerAdapter.getCheckStates().size(); i++) {
                    if (!partnerAdapter.getCheckStates().get(i)) {
                        selectedScenes.add(partnerBeans.get(i));
                    }
                }
                // With nothing collected no result is set, so the caller's onActivityResult gets
                // RESULT_CANCELED and changes nothing.
                if (selectedScenes.size() > 0) {
                    Intent intent = new Intent();
                    Gson gson = new Gson();
                    intent.putExtra("detail", gson.toJson(selectedScenes));
                    setResult(RESULT_OK, intent);
                }

                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_model);
        listView = (ListView) findViewById(R.id.lv_model_choice);
        sureButton = (Button) findViewById(R.id.btn_sure);
        titleView=(TitleView)findViewById(R.id.tl);
        sureButton.setOnClickListener(this);
        // The title must be read before initData, which branches on it.
        pageTitle = getIntent().getStringExtra("title");
        titleView.setTvTitle(pageTitle);
        initData();
    }
}

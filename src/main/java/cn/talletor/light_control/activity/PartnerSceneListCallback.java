/*
 * Loads the scenes that SensorAddPartnerActivity can add as partners. It merges the plain, song
 * and event scene lists and drops scenes already in linkedScenes. The remaining scenes are tagged
 * as scene linkages, appended to partnerBeans and shown through an adapter in mode 2.
 */
package cn.talletor.light_control.activity;

import android.text.TextUtils;

import cn.talletor.light_control.adapter.PartnerSelectAdapter;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PartnerSceneListCallback extends RequestCallback {
    final SensorAddPartnerActivity activity;

    PartnerSceneListCallback(SensorAddPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            // Copying the entries into a new list lets scenes be removed without touching the
            // three lists in the reply.
            List<SceneListBean> allScenes = new ArrayList<>();
            allScenes.addAll(res.getResponse().getScene_list());
            allScenes.addAll(res.getResponse().getSong_scene_list());
            allScenes.addAll(res.getResponse().getEvent_scene_list());

            for(SceneListBean item : activity.linkedScenes) {
                for(int i = 0; i < allScenes.size(); i++) {
                    // A scene counts as already linked only when both its scene id and its type
                    // match. TextUtils.equals treats two null types as equal.
                    if(allScenes.get(i).getScene_id().equals(item.getScene_id()) && TextUtils.equals(allScenes.get(i).getType(), item.getType())) {
                        allScenes.remove(i);
                    }
                }
            }

            for(SceneListBean item : allScenes) {
                // Linkage type "1" is the value SensorSettingsCallback files under scenes, while
                // "0" is filed under devices. The scene type and scene name are copied from the
                // generic type and name.
                item.setLinkage_type("1");
                item.setScene_type(item.getType());
                item.setScene_name(item.getName());
            }

            activity.partnerBeans.addAll(allScenes);
        }

        activity.partnerAdapter = new PartnerSelectAdapter(activity.partnerBeans, activity, 2);
        activity.listView.setAdapter(activity.partnerAdapter);
    }

    @Override
    public void onFinish() {

    }
}

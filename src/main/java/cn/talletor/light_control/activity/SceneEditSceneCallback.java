/*
 * Applies a loaded scene to the edit screen. The first scene entry sets the visibility switch and
 * switchState. For a fresh edit, entries whose type isn't "9" go into sceneDevices, and when type
 * is 1 the device list is appended and merged through buildSceneDevices. When copied is set, the
 * entries go to applySceneDevices instead and the flag is cleared, so only one load is treated as
 * a copy.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class SceneEditSceneCallback extends RequestCallback {
    final SceneEditActivity activity;

    SceneEditSceneCallback(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            List<PostJsonEntity.Request.SceneListBean> scenes = res.getResponse().getScene_list();
            // Reads index 0, so a successful reply needs at least one scene entry.
            activity.seeSwitch.setOn(scenes.get(0).getIs_visibility() == 1);
            activity.switchState = scenes.get(0).getIs_visibility() == 1 ? "1" : "0";
            if (!activity.copied) {
                activity.seeSwitch.setOn(scenes.get(0).getIs_visibility() == 1);
                for (PostJsonEntity.Request.SceneListBean sl : scenes) {
                    if (!sl.getType().equals("9"))
                        activity.sceneDevices.add(sl);
                }
                if (activity.type == 1) {
                    activity.devices.addAll(res.getResponse().getDevice_list());
                    activity.buildSceneDevices();
                }
            } else {
                activity.applySceneDevices(scenes);
                activity.copied = false;
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}

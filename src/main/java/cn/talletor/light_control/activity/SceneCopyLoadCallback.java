/*
 * Loads the scenes offered for copying. On success, song scenes and then event scenes are appended
 * to the activity's list, which is shown through a new SceneCheckAdapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.SceneCheckAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneCopyLoadCallback extends RequestCallback {
    final SceneCopyModelActivity activity;

    SceneCopyLoadCallback(SceneCopyModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.scenes.addAll(res.getResponse().getSong_scene_list());
            activity.scenes.addAll(res.getResponse().getEvent_scene_list());
        }
        // The adapter is built even when result_code is false, so the list view always gets an
        // adapter over whatever scenes holds, possibly nothing.
        activity.adapter = new SceneCheckAdapter(activity.scenes, activity, 0);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    public void onFinish() {

    }
}

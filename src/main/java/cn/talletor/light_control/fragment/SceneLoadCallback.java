/*
 * Parses the server reply into a ResponseEntity and, when result_code is true, appends the plain,
 * song and event scene lists to the fragment's sceneList. The adapter's switches are then reset
 * and the grid redrawn whether or not the result code was true. When the request finishes, a first
 * load (refresh false) posts false on the default EventBus, while a refresh posts nothing.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Fills the room's scene grid from the three scene lists; every switch starts off.
 */
class SceneLoadCallback extends RequestCallback {
    final SetSceneFragment fragment;
    final boolean refresh;

    SceneLoadCallback(SetSceneFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            // addAll appends to whatever sceneList already holds; nothing here clears it first, so
            // a caller reloading must empty it or scenes appear twice.
            fragment.sceneList.addAll(entity.getResponse().getScene_list());
            fragment.sceneList.addAll(entity.getResponse().getSong_scene_list());
            fragment.sceneList.addAll(entity.getResponse().getEvent_scene_list());
        }
        // Runs on a false result code too, so the grid still redraws with the list as it stands.
        fragment.adapter.resetSwitches();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        if (!this.refresh) {
            EventBus.getDefault().post(false);
        }
    }
}

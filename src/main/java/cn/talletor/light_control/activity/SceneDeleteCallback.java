/*
 * Handles the reply to deleting one scene in SceneSetActivity. The scene is the list position
 * captured when the delete was requested.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneDeleteCallback extends RequestCallback {
    final SceneSetActivity activity;
    final int position;

    SceneDeleteCallback(SceneSetActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            // The captured index must still point at the same scene, so sceneList must not change
            // between the request and the reply.
            activity.sceneList.remove(position);
            activity.sceneListView.resetState();
            activity.sceneAdapter.notifyDataSetChanged();
        }
        else {
            // On failure only the error message is shown. Unlike DeleteItemCallback, this leaves
            // the swipe state and the adapter untouched.
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {
    }
}

/*
 * Refreshes SceneSetActivity's sceneList from the server reply, keeping only the kinds that
 * selectedType picks, and then redraws the list.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneListCallback extends RequestCallback {
    final SceneSetActivity activity;

    SceneListCallback(SceneSetActivity activity) {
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
            // The list is cleared only on success, so a failed reply leaves the earlier scenes on
            // screen next to the error toast.
            activity.sceneList.clear();
            // selectedType is the row index chosen in the type popup through
            // SceneTypeItemClickListener. A value outside 0 to 3 matches no case and leaves the
            // list empty.
            switch(activity.selectedType) {
                // Case 0 merges plain, song and event scenes in that order, and cases 1 to 3 each
                // take a single list.
                case 0:{
                    activity.sceneList.addAll(res.getResponse().getScene_list());
                    activity.sceneList.addAll(res.getResponse().getSong_scene_list());
                    activity.sceneList.addAll(res.getResponse().getEvent_scene_list());
                    break;
                }

                case 1:{
                    activity.sceneList.addAll(res.getResponse().getScene_list());
                    // Only the plain-scene filter shows a toast when its list is empty. Empty song
                    // or event lists are shown without one.
                    if(activity.sceneList.size() == 0) {
                        activity.showToast("暂无自定义的情景~");
                    }

                    break;
                }

                case 2:{
                    activity.sceneList.addAll(res.getResponse().getSong_scene_list());
                    break;
                }

                case 3:{
                    activity.sceneList.addAll(res.getResponse().getEvent_scene_list());
                    break;
                }
            }
        }
        else {
            activity.showToast(res.getResponse().getError_msg());
        }

        activity.sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}

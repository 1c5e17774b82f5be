/*
 * Builds the scene choice list. On success the reply's plain, song and event scene lists are
 * appended to sceneList in that order. Every scene's name is then copied into functionList and
 * shown through a new StringListAdapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class WallChoiceSceneCallback extends RequestCallback{


    final WallChoiceTypeActivity activity;

    WallChoiceSceneCallback(final WallChoiceTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code()) {
            activity.sceneList.addAll(entity.getResponse().getScene_list());
            activity.sceneList.addAll(entity.getResponse().getSong_scene_list());
            activity.sceneList.addAll(entity.getResponse().getEvent_scene_list());
        }

        // The name loop runs on both paths and covers all of sceneList. As long as both lists
        // started empty, functionList index i names sceneList index i.
        for(PostJsonEntity.Request.SceneListBean listBean : activity.sceneList){
            activity.functionList.add(listBean.getName());
        }
        activity.adapter = new StringListAdapter(activity.functionList,activity,-1,3);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    public void onFinish() {

    }
}

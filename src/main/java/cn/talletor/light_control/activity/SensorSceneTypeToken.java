package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A Gson TypeToken for List<SceneListBean> that lets a JSON array be parsed as typed scene
 * entries. It keeps a SensorSetActivity reference.
 */
class SensorSceneTypeToken extends TypeToken<List<SceneListBean>> {
    final SensorSetActivity activity;

    SensorSceneTypeToken(SensorSetActivity activity) {
        this.activity = activity;
    }
}

package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SceneListBean> as a Gson TypeToken so JSON arrays can be parsed into typed lists.
 * It holds a SensorSetActivity reference.
 */
class SensorSceneListToken extends TypeToken<List<SceneListBean>> {
    final SensorSetActivity activity;

    SensorSceneListToken(SensorSetActivity activity) {
        this.activity = activity;
    }
}

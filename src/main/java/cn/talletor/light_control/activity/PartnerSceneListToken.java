/*
 * Captures List<SceneListBean> as a Gson TypeToken so a JSON array can be parsed into a typed
 * list. It holds a SensorAddPartnerActivity reference.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PartnerSceneListToken extends TypeToken<List<SceneListBean>> {
    final SensorAddPartnerActivity activity;

    PartnerSceneListToken(SensorAddPartnerActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles the reply to a scene on/off request for one row of SceneAdapter. On success it inverts
 * the row's entry in switchStates. On an error reply it shows the server's message and redraws, so
 * the switch is drawn again from the unchanged stored value.
 */
package cn.talletor.light_control.adapter;

import android.os.Handler;
import android.util.Log;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneSwitchCallback extends RequestCallback {

    final SceneAdapter adapter;
    final int position;

    SceneSwitchCallback(SceneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onStart() {
        adapter.switchStates.set(position,
                adapter.switchStates.get(position));
        // new Handler() needs a looper on the calling thread; the list redraws 100 ms later.
        new Handler().postDelayed(new SceneSwitchRefreshTask(this), 100);
    }

    @Override
    public void onSuccess(JSONObject resp) {
        ResponseEntity entity = new Gson().fromJson(resp.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            Log.d("情景开关", "成功");
            // Inverts the stored value instead of taking the requested state, e.g. false becomes
            // true.
            adapter.switchStates.set(position, !adapter.switchStates.get(position));
        } else {
            ToastUtil.showToast(entity.getResponse().getError_msg());
            adapter.switchStates.set(position,
                    adapter.switchStates.get(position));
            // 200 ms later getView calls setOn with the stored value, which the flip never
            // changed, so the switch is drawn back where it was.
            new Handler().postDelayed(new SceneSwitchRetryTask(this), 200);
        }
    }

    @Override
    public void onFinish() {}
}

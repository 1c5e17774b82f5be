/*
 * Fills WallChoiceTypeActivity's keyList from the server reply and shows the key names in its list
 * view.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.KeyListBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class FunctionListCallback extends RequestCallback {
    final WallChoiceTypeActivity activity;

    FunctionListCallback(WallChoiceTypeActivity activity) {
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
            // Both lists are appended to, not replaced. keyList and functionList keep matching
            // indexes only when both start empty, and ChoiceItemClickListener depends on that when
            // it maps a tapped position back to a key.
            activity.keyList.addAll(res.getResponse().getFunction_list());
            for(ResponseEntity.ResponseBean.KeyListBean item : activity.keyList) {
                activity.functionList.add(item.getName());
            }
        }

        // The adapter is rebuilt even when the reply fails, and the list then shows whatever
        // functionList already holds.
        activity.adapter = new StringListAdapter(activity.functionList, activity, -1, 3);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    public void onFinish() {

    }
}

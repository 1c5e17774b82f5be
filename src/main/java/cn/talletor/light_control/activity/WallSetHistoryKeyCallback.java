/*
 * Turns the reply's key list into one display line per key, stored in activity.datas and shown
 * through a new StringListAdapter. A false result code shows the server's error message instead.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class WallSetHistoryKeyCallback extends RequestCallback {

    final WallSetHistoryActivity activity;

    WallSetHistoryKeyCallback(final WallSetHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code()){
            for(ResponseBean.KeyListBean keyBean : entity.getResponse().getKey_list()){
                // Key type 0 shows code=name, type 1 adds an on or off word chosen by whether
                // on_off is 1, and type 2 puts a scene label before the name. Any other type adds
                // no line. For example, code 3, name Hall, type 1 and on_off 0 give the prefix,
                // then 3=Hall, then the off word.
                switch (keyBean.getKey_type()){
                    case 0:
                        activity.datas.add("键值 "+keyBean.getKey_code()+"="+keyBean.getKey_name());
                        break;
                    case 1:
                        String tip = keyBean.getOn_off()==1 ? "开" : "关";
                        activity.datas.add("键值 "+keyBean.getKey_code()+"="+keyBean.getKey_name()+" "+tip);
                        break;
                    case 2:
                        activity.datas.add("键值 "+keyBean.getKey_code()+"=情景 "+keyBean.getKey_name());
                        break;
                }
            }
            activity.adapter = new StringListAdapter(activity.datas,activity,-1,3);
            activity.listView.setAdapter(activity.adapter);

        }else{
            activity.showToast(entity.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}

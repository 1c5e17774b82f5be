/*
 * Abstract callbacks through which a caller receives a request's JSON response and its lifecycle
 * events.
 */
package cn.talletor.light_control.net;

import org.json.JSONObject;

public abstract class RequestCallback {

	public abstract void onStart();

	public abstract  void onFinish();

	public abstract void onSuccess(JSONObject response);
}

/*
 * Adapts the async client's JSON callbacks to a RequestCallback. On start it shows its dialog if
 * asked and stamps the shared start time. On success it forwards the JSON and catches anything the
 * callback throws. On failure it shows a toast for non-200 codes and calls the callback's onStart.
 * On finish it warns if more than 9 seconds passed, schedules the dialog's dismissal and calls
 * onFinish.
 */
package cn.talletor.light_control.net;

import android.app.Dialog;
import android.util.Log;

import cn.talletor.light_control.R;
import cn.talletor.light_control.util.CountDownUtil;
import cn.talletor.light_control.util.ToastUtil;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Each handler keeps the dialog made for its own request; the start time is shared, so
 * overlapping requests see each other's value.
 */
final class DialogResponseHandler extends JsonHttpResponseHandler {
	final RequestCallback callback;
	final boolean showDialog;
	/**
	 * The dialog is read once at construction, so a later request's dialog does not replace it.
	 */
	final Dialog dialog = DialogRequest.progressDialog;

	DialogResponseHandler(boolean showDialog, RequestCallback callback) {
		this.showDialog = showDialog;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (dialog != null && showDialog) {
			dialog.show();
		}
		DialogRequest.requestTime = System.currentTimeMillis();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		com.b.a.b.a("onFailure : " + responseString + " statusCode " + statusCode, new Object[0]);
		if (statusCode != 200) {
			ToastUtil.showToast(R.string.server_error);
		}

		Log.d("TimeOut", "" + throwable.getMessage());
		callback.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		com.b.a.b.a("post responseString " + response, new Object[0]);
		try {
			callback.onSuccess(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		Log.d("timeOut", "" + (System.currentTimeMillis() - DialogRequest.requestTime));

		// 请求耗时超过9秒时提示超时
		if (System.currentTimeMillis() - DialogRequest.requestTime > 9000L) {
			ToastUtil.showToast(R.string.server_time_out);
		}
		if (dialog != null && showDialog) {
			CountDownUtil.startDismissTimer(dialog);
		}

		callback.onFinish();
	}

}

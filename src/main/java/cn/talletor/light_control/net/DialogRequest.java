/*
 * Sends a JSON request string to the server, optionally with a progress dialog. When the network
 * is unavailable it only shows a toast. Otherwise it builds a Dialog_view if asked and hands the
 * post to HttpSender with a DialogResponseHandler. Static fields hold the dialog and the start
 * time that the handler reads.
 */
package cn.talletor.light_control.net;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import cn.talletor.light_control.R;
import cn.talletor.light_control.util.NetUtil;
import cn.talletor.light_control.util.ToastUtil;
import cn.talletor.light_control.widget.Dialog_view;

import java.io.UnsupportedEncodingException;

public class DialogRequest {
	/**
	 * The handler sets this when a request starts and reads it when the request finishes.
	 */
	static long requestTime;
	/**
	 * The dialog of the latest request that asked for one; each request's handler keeps its own.
	 */
	static Dialog progressDialog;

	public static Dialog getProgressDialog() {
		return progressDialog;
	}

	public static void postWithTitle(Context context, String params, int title, boolean showDialog, RequestCallback callback) {
		com.b.a.b.a( " params :" + params, new Object[0]);
		com.b.a.b.a(DialogRequest.class.getSimpleName());
		if (!NetUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(R.string.network_error);
		} else {
			if (showDialog) {
				View dialogView = View.inflate(context, R.layout.layout_progress_dialog, null);
				((ProgressBar) dialogView.findViewById(R.id.pb_loading)).setIndeterminate(false);
				// This must be set before the handler is built, because the handler copies the
				// field when it is created.
				progressDialog = new Dialog_view(context, dialogView, R.style.dialog);
			}
			try {
				HttpSender.postJson(context, params, new DialogResponseHandler(showDialog, callback));
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the trace is printed and the callback is never called.
				e.printStackTrace(); 
			}
		}
	}

	public static void post(Context context, String params, boolean showDialog, RequestCallback callback) {
		postWithTitle(context, params, R.string.loading, showDialog, callback);
	}

}

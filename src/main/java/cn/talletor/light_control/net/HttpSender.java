/*
 * Posts a UTF-8 JSON string body through one shared AsyncHttpClient. The target is the URL in the
 * system property light.server, or a built-in URL when that property is unset.
 */
package cn.talletor.light_control.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;

public class HttpSender {
	/**
	 * One client is shared by every post.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void postJson(Context applicationContext, String string, ResponseHandlerInterface responseHandler)throws UnsupportedEncodingException {
		StringEntity entity = new StringEntity(string, "utf-8");
		client.post(applicationContext, System.getProperty("light.server", "https://www.service.example/php/CICenterDebug/lightControl/index"), entity, "application/json", responseHandler);
	}
}

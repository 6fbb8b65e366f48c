/*
 * Static OkHttp helpers: two blocking calls return response text or null, and two asynchronous
 * calls hand the outcome to an OkHttp Callback. Each call builds a new OkHttpClient. The blocking
 * calls catch failures, print them and log a warning through LogUtil instead of throwing.
 */
package app.util2;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import analytics.AppContext;
import strings.StringDecoder;

import java.io.IOException;

public class HttpUtil {

	/**
	 * Posts the body with a fixed media type. Only a 2xx status returns the body text; any other
	 * path returns null.
	 */
	public static String postRequest(String url, String body) {
		try {
			OkHttpClient client = new OkHttpClient();

			MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
			RequestBody jsonBody = RequestBody.create(contentType, body);

			Request req = new Request.Builder()
					.url(url)
					.post(jsonBody)
					.build();

			try {
				Response response = client.newCall(req).execute();
				if (response.isSuccessful()) {
					return response.body().string();
				} else {
					// A non-2xx status logs this warning, then the thrown IOException is caught
					// below and logs a second warning.
					LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
					response.close();
					throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike postRequest, it returns the body whatever the status code; try-with-resources closes
	 * the response.
	 */
	public static String fetchUrl(String url) {
		String html = null;
		try {
			OkHttpClient client = new OkHttpClient();
			Request req = new Request.Builder()
					.url(url)
					.build();
			try (Response response = client.newCall(req).execute()) {
				html = response.body().string();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}

	/**
	 * Posts an empty form body; the callback runs on OkHttp's dispatcher thread.
	 */
	public static void enqueuePost(String url, Callback callback) {
		try {
			StringDecoder.decode(new byte[]{}, "");

			OkHttpClient client = new OkHttpClient();

			MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
			RequestBody requestBody = new FormBody.Builder()
					.build();
			Request request = new Request.Builder()
					.url(url)
					.post(requestBody)
					.build();
			try {
				client.newCall(request).enqueue(callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * If building the request fails, for example on a malformed URL, the error is printed and the
	 * callback is not called.
	 */
	public static void enqueueGet(String url, Callback callback) {
		try {
			OkHttpClient client = new OkHttpClient();

			Request req = new Request.Builder()
					.url(url)
					.build();
			client.newCall(req).enqueue(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

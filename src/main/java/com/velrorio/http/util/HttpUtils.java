/*
 * Sends form-encoded POSTs on a new thread and delivers the JSON answer to an IRequestListener on
 * the main thread. post() builds the body from params, adds the shared headers from
 * LKL_ApplicationController and reads the reply. request() parses that reply and posts either
 * onResponse or onErrorResponse to the main looper. On success, the answer's returnCode and
 * message are stored in LKL_ApplicationController.responseCommon before the listener runs, so the
 * listener can read them.
 */
package com.velrorio.http.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrorio.http.RequestError;
import com.velrorio.http.init.LKL_ApplicationController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在后台线程中以表单 POST 请求服务器，应答 {returnCode, message, responseParams} 在主线程中回调
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * Returns before the request is made; the callback arrives later on the main thread.
     */
    public static void request(Context context, final String action, final IRequestListener listener,
                               final Map<String, String> params, final String url, String tag) {
        // tag becomes the thread's name, and Thread rejects a null name with NullPointerException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built on the worker thread but bound to the main looper, so the posted runnables
                // run on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                try {
                    // A body that is not a JSON object throws JSONException, which is reported
                    // through onErrorResponse just like a network failure.
                    final JSONObject answer = new JSONObject(post(url, params));
                    LogManager.d(TAG, action + " <- " + answer);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String message = answer.optString("message");
                            // optString gives "" for a missing key, so the stored code and message
                            // are never null.
                            LKL_ApplicationController.responseCommon = new LKL_ApplicationController.ResponseCommon(
                                    answer.optString("returnCode"), message);
                            JSONObject responseParams = answer.optJSONObject("responseParams");
                            // optJSONObject gives null when responseParams is missing or is not an
                            // object; an empty object is passed instead.
                            listener.onResponse(action, responseParams == null ? new JSONObject() : responseParams, message);
                        }
                    });
                } catch (final IOException | JSONException e) {
                    LogManager.d(TAG, action + " failed: " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // e.getMessage() can be null, for example for an IOException created
                            // without a message.
                            listener.onErrorResponse(action, new RequestError(e), e.getMessage());
                        }
                    });
                }
            }
        }, tag).start();
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        // Builds key=value pairs joined by '&'; empty params give an empty body.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder turns spaces into '+' and escapes separators: key "a b" with value "x&y"
            // becomes "a+b=x%26y". A null key or value throws NullPointerException.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        LogManager.d(TAG, url + " -> " + form);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 15 s to connect and 30 s per read; going past either throws
            // SocketTimeoutException, an IOException, which ends in onErrorResponse.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set before the shared headers, so a Content-Type entry in that map replaces this
            // value.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            Map<String, String> headers = LKL_ApplicationController.headers;
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an IOException; for example, 500 gives the message
            // "HTTP 500".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs even when an exception is thrown above.
            connection.disconnect();
        }
    }
}

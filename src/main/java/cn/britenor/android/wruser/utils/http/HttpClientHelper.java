/*
 * Sends a POST through the shared asynchronous client and adapts its byte-based callbacks to
 * ResponseHandler, which receives bodies as strings. Before sending, the built-in origin in the
 * URL is swapped for the wruser.host system property, and the request is logged. Callbacks that
 * call super let the library run its own step first, then forward to the caller's handler.
 */
package cn.britenor.android.wruser.utils.http;

import android.content.Context;

import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

public class HttpClientHelper {

    /** The back end's origin, as the API classes write it. */
    public static final String ORIGIN = "http://203.0.113.10:9205";

    /** Setting that replaces ORIGIN; runs and tests point it at their own server. */
    public static final String HOST_SETTING = "wruser.host";

    public static void post(Context context, String url, final HttpParams httpParams, final ResponseHandler httpResponHandler) {
        // String.replace swaps every occurrence of ORIGIN. With the property unset, its default is
        // ORIGIN itself, so the URL is left unchanged. A URL that does not contain ORIGIN is never
        // redirected.
        url = url.replace(ORIGIN, System.getProperty(HOST_SETTING, ORIGIN));
        logRequest(url, httpParams);
        AsyncHttpManager.getInstance().post(context, url, httpParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                httpResponHandler.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Logs the decoded body as JSON, then hands the same text to the caller.
                LogUtil.json(bytesToString(responseBody));
                httpResponHandler.onSuccess(statusCode, headers, bytesToString(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures still get a string body, which is empty when the server sent none, so
                // the handler never sees null here.
                httpResponHandler.onFailure(statusCode, headers, bytesToString(responseBody), error);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                httpResponHandler.onFinish();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                httpResponHandler.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                httpResponHandler.onCancel();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                httpResponHandler.onRetry(retryNo);
            }
        });
    }

    /**
     * Decodes with the platform's default charset and turns a null array into an empty string.
     */
    private static String bytesToString(byte[] bytes) {
        return bytes != null ? new String(bytes) : "";
    }

    /**
     * Logs the URL with the parameters' getParams() text appended, then the parameters serialized
     * to JSON. Any exception is printed and swallowed, so logging cannot stop the request.
     */
    private static void logRequest(String url, HttpParams params) {
        try {
            if (StringUtils.isNotEmpty(url))
                LogUtil.debug(url + (params == null ? "" : params.getParams()));
            if (params != null)
                LogUtil.json(JsonUtil.toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

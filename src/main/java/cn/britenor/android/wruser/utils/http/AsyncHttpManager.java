package cn.britenor.android.wruser.utils.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttpManager {

    private static AsyncHttpManager instance = null;

    private AsyncHttpClient client = null;

    /**
     * The timeout is 10 * 1000 ms = 10 s, and the client allows at most 5 connections at once.
     */
    private AsyncHttpManager() {
        client = new AsyncHttpClient();
        client.setTimeout(10 * 1000);
        client.setMaxConnections(5);
    }

    /**
     * The instance is created on first use and shared by every request, so the timeout and
     * connection limit apply app-wide.
     */
    public static AsyncHttpManager getInstance() {
        if (instance == null) {
            instance = new AsyncHttpManager();
        }
        return instance;
    }

    public void post2(Context context, String urlString, RequestParams params, AsyncHttpResponseHandler res) {
        getClient().post(context, urlString, params, res);
    }

    public AsyncHttpClient getClient() {
        return client;
    }

}

/*
 * Holds one lazily created asynchronous HTTP client and forwards POST requests to it. The client
 * has a ten-second timeout and at most five connections. Callers reach it through getInstance,
 * which builds the client on first use and returns the same instance afterwards.
 */
package cn.britenor.android.wruser.utils.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AsyncHttpManager {

    /**
     * Set by the first getInstance call that finds it null, then returned by later calls.
     */
    private static AsyncHttpManager instance = null;

    private AsyncHttpClient client = null;

    private AsyncHttpManager() {
        client = new AsyncHttpClient() {
            /**
             * The HTTP client keeps each request's connection in its context, so requests that run
             * at once each get their own context over the shared one.
             */
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                    Context context) {
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                        responseHandler, context);
            }
        };
        // The value is in milliseconds, so 10 * 1000 gives each request a ten-second limit.
        client.setTimeout(10 * 1000);
        // Caps the client's simultaneous connections at five.
        client.setMaxConnections(5);
    }

    public static AsyncHttpManager getInstance() {
        if (instance == null) {
            instance = new AsyncHttpManager();
        }
        return instance;
    }

    /**
     * Sends params as a POST to urlString and calls res back as the request starts, progresses and
     * ends. The context tags the request so the client's context-based cancel calls can reach it.
     */
    public void post(Context context, String urlString, RequestParams params, AsyncHttpResponseHandler res) {
        getClient().post(context, urlString, params, res);
    }

    public AsyncHttpClient getClient() {
        return client;
    }

}

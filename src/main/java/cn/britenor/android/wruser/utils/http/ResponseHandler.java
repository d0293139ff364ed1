/*
 * Caller-side callbacks for a POST. Subclasses must handle success and failure, with bodies as
 * strings, and may override the empty start, finish, cancel, retry and progress hooks.
 */
package cn.britenor.android.wruser.utils.http;

import org.apache.http.Header;

public abstract class ResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onRetry(int retryNo) {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e);

}

/*
 * RequestParams subclass whose getParams returns the toString form of the parameters, for use in
 * logging.
 */
package cn.britenor.android.wruser.utils.http;

import com.loopj.android.http.RequestParams;

/**
 * 请求参数
 */
public class HttpParams extends RequestParams {

    public HttpParams() {
        super();
    }

    /**
     * 参数的字符串形式，用于日志
     */
    public String getParams() {
        return toString();
    }
}

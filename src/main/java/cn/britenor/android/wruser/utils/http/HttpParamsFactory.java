/*
 * Builds request parameters preset to UTF-8 content encoding.
 */
package cn.britenor.android.wruser.utils.http;

public class HttpParamsFactory {

    public static HttpParams createDefault() {
        HttpParams httpParams = new HttpParams();
        httpParams.setContentEncoding("UTF-8");
        return httpParams;
    }

}

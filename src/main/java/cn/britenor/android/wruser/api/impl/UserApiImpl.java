/*
 * Implements UserApi by turning each call's arguments into form parameters and posting them
 * through HttpClientHelper to a fixed server address. The outcome reaches the caller only through
 * the ResponseHandler it passes in, because no method returns a value. Every method starts from
 * HttpParamsFactory.createDefault(), so any shared default fields come from that factory. The
 * class holds no state between calls.
 */
package cn.britenor.android.wruser.api.impl;

import android.content.Context;

import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.utils.http.HttpParams;
import cn.britenor.android.wruser.utils.http.HttpParamsFactory;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class UserApiImpl implements UserApi {

    /**
     * Sends all identity and enterprise fields in one post, along with the session token. Null
     * strings are passed to HttpParams unchanged, so how they are encoded is up to HttpParams.
     */
    @Override
    public void updateUserInfo(Context context, int urid, int is_update, String enterprise_name, String enterprise_img, String id_card, String id_card_img, String real_name, String token, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        httpParams.put("is_update", is_update);
        httpParams.put("enterprise_name", enterprise_name);
        httpParams.put("enterprise_img", enterprise_img);
        httpParams.put("id_card", id_card);
        httpParams.put("id_card_img", id_card_img);
        httpParams.put("real_name", real_name);
        httpParams.put("token", token);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/is_adviser", httpParams, httpResponHandler);
    }

    /**
     * The file goes under the field "model" next to the numeric type and the token. If a
     * FileNotFoundException is thrown inside the try, the post is skipped, only a stack trace is
     * printed, and the handler gets no callback at all.
     */
    @Override
    public void uploadFile(Context context, int type,String token, File file, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        try {
            httpParams.put("model", file);
            httpParams.put("type", type);
            httpParams.put("token", token);
            HttpClientHelper.post(context,"http://203.0.113.10:9205/api/user/uploads",httpParams,httpResponHandler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out by user id alone, with no token field added here.
     */
    @Override
    public void logout(Context context, int uid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        HttpClientHelper.post(context,"http://203.0.113.10:9205/api/user/loginOut",httpParams,httpResponHandler);
    }

}

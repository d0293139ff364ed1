/*
 * User calls for uploading a file, updating profile data and logging out; each reports its result
 * only through the ResponseHandler passed last.
 */
package cn.britenor.android.wruser.api;

import android.content.Context;

import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

/**
 * 用户模块业务逻辑接口
 */
public interface UserApi {
    /**
     * The token comes before the File here, unlike OrderApi.uploadAttachment.
     */
    public void uploadFile(Context context, int type, String token, File file, final ResponseHandler responseHandler);

    public void updateUserInfo(Context context, int urid, int is_update, String enterprise_name, String enterprise_img, String id_card, String id_card_img, String real_name, String token, ResponseHandler responseHandler);

    public void logout(Context context, int uid, final ResponseHandler responseHandler);
}

package cn.britenor.android.wruser.api;

import android.content.Context;

import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

/**
 * 用户模块业务逻辑接口
 */
public interface UserApi {
    /**
     * Methods return nothing; any result reaches the caller only through responseHandler.
     */
    public void uploadFile(Context context, int userId, String fileType, File file, final ResponseHandler responseHandler);

    public void updateUserInfo(Context context, int userId, int sex, String position, String title, String mobile, String address, String education, String posMemo, ResponseHandler responseHandler);

    public void logout(Context context, int uid, final ResponseHandler responseHandler);
}

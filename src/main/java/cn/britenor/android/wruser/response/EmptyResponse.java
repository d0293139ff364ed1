package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.response.base.BaseResponse;

/**
 * 不带数据的返回
 */
public class EmptyResponse extends BaseResponse {
}

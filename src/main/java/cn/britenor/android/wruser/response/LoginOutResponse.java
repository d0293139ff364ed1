/*
 * Reply wrapper pairing the inherited code and msg with a ReloginOut in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReloginOut;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class LoginOutResponse extends BaseResponse {

    public ReloginOut data;

    public ReloginOut getData() {
        return data;
    }

    public void setData(ReloginOut data) {
        this.data = data;
    }
}

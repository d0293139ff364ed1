/*
 * Reply wrapper pairing the inherited code and msg with a Relogin in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Relogin;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    public Relogin data;

    public Relogin getData() {
        return data;
    }

    public void setData(Relogin data) {
        this.data = data;
    }
}

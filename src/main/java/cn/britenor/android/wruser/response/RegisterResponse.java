/*
 * Reply wrapper pairing the inherited code and msg with a Reregister in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Reregister;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class RegisterResponse extends BaseResponse {

    public Reregister data;

    public Reregister getData() {
        return data;
    }

    public void setData(Reregister data) {
        this.data = data;
    }
}

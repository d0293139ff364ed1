/*
 * Reply wrapper pairing the inherited code and msg with a Reis_adviser in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Reis_adviser;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class Is_AdviserResponse extends BaseResponse {

    public Reis_adviser data;

    public Reis_adviser getData() {
        return data;
    }

    public void setData(Reis_adviser data) {
        this.data = data;
    }
}

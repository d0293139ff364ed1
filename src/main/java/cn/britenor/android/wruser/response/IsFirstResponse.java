/*
 * Reply wrapper pairing the inherited code and msg with a ReisFirst in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReisFirst;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class IsFirstResponse extends BaseResponse {

    public ReisFirst data;

    public ReisFirst getData() {
        return data;
    }

    public void setData(ReisFirst data) {
        this.data = data;
    }
}

/*
 * Reply wrapper pairing the inherited code and msg with a ReresetMobile in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReresetMobile;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ResetMobileResponse extends BaseResponse {

    public ReresetMobile data;

    public ReresetMobile getData() {
        return data;
    }

    public void setData(ReresetMobile data) {
        this.data = data;
    }
}

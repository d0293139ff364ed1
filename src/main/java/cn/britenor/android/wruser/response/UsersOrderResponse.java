/*
 * Reply wrapper pairing the inherited code and msg with a ReusersOrder in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReusersOrder;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class UsersOrderResponse extends BaseResponse {

    public ReusersOrder data;

    public ReusersOrder getData() {
        return data;
    }

    public void setData(ReusersOrder data) {
        this.data = data;
    }
}

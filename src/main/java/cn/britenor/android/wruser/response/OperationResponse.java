/*
 * Reply wrapper pairing the inherited code and msg with a Reoperation in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Reoperation;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class OperationResponse extends BaseResponse {

    public Reoperation data;

    public Reoperation getData() {
        return data;
    }

    public void setData(Reoperation data) {
        this.data = data;
    }
}

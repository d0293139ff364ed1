/*
 * Reply wrapper pairing the inherited code and msg with a ReorderTaking in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReorderTaking;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class OrderTakingResponse extends BaseResponse {

    public ReorderTaking data;

    public ReorderTaking getData() {
        return data;
    }

    public void setData(ReorderTaking data) {
        this.data = data;
    }
}

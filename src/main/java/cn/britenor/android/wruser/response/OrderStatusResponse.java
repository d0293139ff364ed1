/*
 * Reply wrapper pairing the inherited code and msg with a ReorderStatus in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReorderStatus;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class OrderStatusResponse extends BaseResponse {

    public ReorderStatus data;

    public ReorderStatus getData() {
        return data;
    }

    public void setData(ReorderStatus data) {
        this.data = data;
    }
}

/*
 * Reply wrapper pairing the inherited code and msg with a RemyOrders in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RemyOrders;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class MyOrdersResponse extends BaseResponse {

    public RemyOrders data;

    public RemyOrders getData() {
        return data;
    }

    public void setData(RemyOrders data) {
        this.data = data;
    }
}

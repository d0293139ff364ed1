/*
 * Reply wrapper pairing the inherited code and msg with a ReOrder in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReOrder;
import cn.britenor.android.wruser.response.base.BaseResponse;

/**
 * orders/Order2: the counselor's orders
 */
public class Order2Response extends BaseResponse {

    public ReOrder data;

    public ReOrder getData() {
        return data;
    }

    public void setData(ReOrder data) {
        this.data = data;
    }
}

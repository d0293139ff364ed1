/*
 * Reply wrapper pairing the inherited code and msg with a Reorders in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Reorders;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class OrdersResponse extends BaseResponse {

    public Reorders data;

    public Reorders getData() {
        return data;
    }

    public void setData(Reorders data) {
        this.data = data;
    }
}

/*
 * Reply wrapper pairing the inherited code and msg with a Reiorders in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Reiorders;
import cn.britenor.android.wruser.response.base.BaseResponse;

/**
 * insurance/orders: the new insurance order and what its payment needs
 */
public class IordersResponse extends BaseResponse {

    public Reiorders data;

    public Reiorders getData() {
        return data;
    }

    public void setData(Reiorders data) {
        this.data = data;
    }
}

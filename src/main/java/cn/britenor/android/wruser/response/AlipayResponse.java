/*
 * Adds to the shared BaseResponse fields a public data field holding the Realipay payload, with a
 * getter and setter.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Realipay;
import cn.britenor.android.wruser.response.base.BaseResponse;

/**
 * insurance/androidalipay: the answer to a reported payment result
 */
public class AlipayResponse extends BaseResponse {

    public Realipay data;

    public Realipay getData() {
        return data;
    }

    public void setData(Realipay data) {
        this.data = data;
    }
}

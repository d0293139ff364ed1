/*
 * Reply wrapper pairing the inherited code and msg with a Rerelatives in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Rerelatives;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class RelativesResponse extends BaseResponse {

    public Rerelatives data;

    public Rerelatives getData() {
        return data;
    }

    public void setData(Rerelatives data) {
        this.data = data;
    }
}

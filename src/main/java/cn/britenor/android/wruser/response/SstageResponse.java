/*
 * Reply wrapper pairing the inherited code and msg with a Resstage in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Resstage;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class SstageResponse extends BaseResponse {

    public Resstage data;

    public Resstage getData() {
        return data;
    }

    public void setData(Resstage data) {
        this.data = data;
    }
}

/*
 * Reply wrapper pairing the inherited code and msg with a Restage in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Restage;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class StageResponse extends BaseResponse {

    public Restage data;

    public Restage getData() {
        return data;
    }

    public void setData(Restage data) {
        this.data = data;
    }
}

/*
 * Typed reply whose data is a Forbid payload, on top of the shared status fields from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Forbid;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ForbidResponse extends BaseResponse {

    public Forbid data;

    public Forbid getData() {
        return data;
    }

    public void setData(Forbid data) {
        this.data = data;
    }
}

/*
 * Typed reply whose data is a RehasOrdering payload, on top of the shared status fields from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RehasOrdering;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class HasOrderingResponse extends BaseResponse {

    public RehasOrdering data;

    public RehasOrdering getData() {
        return data;
    }

    public void setData(RehasOrdering data) {
        this.data = data;
    }
}

/*
 * Typed reply whose data is a Rearrive payload, on top of the shared status fields from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Rearrive;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ArriveResponse extends BaseResponse {

    public Rearrive data;

    public Rearrive getData() {
        return data;
    }

    public void setData(Rearrive data) {
        this.data = data;
    }
}

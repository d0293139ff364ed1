/*
 * Typed reply whose data holds a RecheckUsers payload, next to the status fields inherited from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RecheckUsers;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class CheckUsersResponse extends BaseResponse {

    public RecheckUsers data;

    public RecheckUsers getData() {
        return data;
    }

    public void setData(RecheckUsers data) {
        this.data = data;
    }
}

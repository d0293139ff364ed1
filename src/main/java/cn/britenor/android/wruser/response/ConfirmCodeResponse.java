/*
 * Typed reply whose data holds a ReconfirmCode payload, next to the status fields inherited from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReconfirmCode;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ConfirmCodeResponse extends BaseResponse {

    public ReconfirmCode data;

    public ReconfirmCode getData() {
        return data;
    }

    public void setData(ReconfirmCode data) {
        this.data = data;
    }
}

/*
 * Typed reply whose data holds a RegetValidateCode payload, next to the status fields inherited
 * from BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RegetValidateCode;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class GetValidateCodeResponse extends BaseResponse {

    public RegetValidateCode data;

    public RegetValidateCode getData() {
        return data;
    }

    public void setData(RegetValidateCode data) {
        this.data = data;
    }
}

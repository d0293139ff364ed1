/*
 * Typed reply whose data is the RecreateCode payload, which holds the invitation code string.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RecreateCode;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class CreateCodeResponse extends BaseResponse {

    public RecreateCode data;

    public RecreateCode getData() {
        return data;
    }

    public void setData(RecreateCode data) {
        this.data = data;
    }
}

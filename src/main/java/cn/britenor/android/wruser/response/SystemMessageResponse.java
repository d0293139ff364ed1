/*
 * Reply wrapper pairing the inherited code and msg with a SystemMessage in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.SystemMessage;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class SystemMessageResponse extends BaseResponse {

    public SystemMessage data;

    public SystemMessage getData() {
        return data;
    }

    public void setData(SystemMessage data) {
        this.data = data;
    }
}

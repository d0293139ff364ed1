/*
 * Reply wrapper pairing the inherited code and msg with a Rereport in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Rereport;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ReportResponse extends BaseResponse {

    public Rereport data;

    public Rereport getData() {
        return data;
    }

    public void setData(Rereport data) {
        this.data = data;
    }
}

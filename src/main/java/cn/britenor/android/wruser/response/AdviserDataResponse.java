/*
 * Typed reply carrying an order's adviser data. CounselorListPage reads data only after isSuccess
 * is true and treats null data as nothing to show.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReadviserData;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class AdviserDataResponse extends BaseResponse {

    public ReadviserData data;

    public ReadviserData getData() {
        return data;
    }

    public void setData(ReadviserData data) {
        this.data = data;
    }
}

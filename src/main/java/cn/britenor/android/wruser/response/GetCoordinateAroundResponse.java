/*
 * Typed reply whose data is a RegetCoordinateAround payload. The field is public and also
 * reachable through its getter and setter.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RegetCoordinateAround;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class GetCoordinateAroundResponse extends BaseResponse {

    public RegetCoordinateAround data;

    public RegetCoordinateAround getData() {
        return data;
    }

    public void setData(RegetCoordinateAround data) {
        this.data = data;
    }
}

/*
 * Typed reply whose data holds a RegetCoordinate payload, next to the status fields inherited from
 * BaseResponse.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RegetCoordinate;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class GetCoordinateResponse extends BaseResponse {

    public RegetCoordinate data;

    public RegetCoordinate getData() {
        return data;
    }

    public void setData(RegetCoordinate data) {
        this.data = data;
    }
}

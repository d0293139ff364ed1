/*
 * Typed reply whose data is a RechangeImg payload. The field is public and also reachable through
 * its getter and setter.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RechangeImg;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class ChangeImgResponse extends BaseResponse {

    public RechangeImg data;

    public RechangeImg getData() {
        return data;
    }

    public void setData(RechangeImg data) {
        this.data = data;
    }
}

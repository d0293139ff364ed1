/*
 * Typed reply for the advertisement request. BaseResponse supplies the shared status fields, and
 * data holds the advertisement list.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Readvertisement;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class AdvertisementResponse extends BaseResponse {

    public Readvertisement data;

    public Readvertisement getData() {
        return data;
    }

    public void setData(Readvertisement data) {
        this.data = data;
    }
}

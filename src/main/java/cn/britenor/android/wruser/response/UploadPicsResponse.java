/*
 * Reply wrapper pairing the inherited code and msg with a ReuploadPics in data; check isSuccess
 * before relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.ReuploadPics;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class UploadPicsResponse extends BaseResponse {

    public ReuploadPics data;

    public ReuploadPics getData() {
        return data;
    }

    public void setData(ReuploadPics data) {
        this.data = data;
    }
}

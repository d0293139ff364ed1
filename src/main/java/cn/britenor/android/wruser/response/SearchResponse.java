/*
 * Reply wrapper pairing the inherited code and msg with a Research in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.Research;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class SearchResponse extends BaseResponse {

    public Research data;

    public Research getData() {
        return data;
    }

    public void setData(Research data) {
        this.data = data;
    }
}

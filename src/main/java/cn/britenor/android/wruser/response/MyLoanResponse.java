/*
 * Reply wrapper pairing the inherited code and msg with a RemyLoan in data; check isSuccess before
 * relying on data.
 */
package cn.britenor.android.wruser.response;

import cn.britenor.android.wruser.entity.RemyLoan;
import cn.britenor.android.wruser.response.base.BaseResponse;

public class MyLoanResponse extends BaseResponse {

    public RemyLoan data;

    public RemyLoan getData() {
        return data;
    }

    public void setData(RemyLoan data) {
        this.data = data;
    }
}

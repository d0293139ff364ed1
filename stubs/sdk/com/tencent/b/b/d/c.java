// Stand-in for the WeChat SDK's pay request: the app id and the prepay id of the order to pay.
package com.tencent.b.b.d;

public class c extends a_2 {
    public String appId;
    public String prepayId;
}

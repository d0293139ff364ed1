// Stand-in for the WeChat SDK's (obfuscated) response: field a is the error code (0 paid, -1 failed,
// -2 cancelled), method a() the response type (5 is pay).
package com.tencent.b.b.d;

public class b {
    public int a;
    private final int type;

    public b(int type, int errCode) {
        this.type = type;
        this.a = errCode;
    }

    public int a() {
        return type;
    }
}

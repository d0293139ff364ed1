// Stand-in for the WeChat SDK's (obfuscated) event handler: a(req) on a request, a(resp) on a response.
package com.tencent.b.b.h;

public interface b {
    void a(com.tencent.b.b.d.a_2 req);

    void a(com.tencent.b.b.d.b resp);
}

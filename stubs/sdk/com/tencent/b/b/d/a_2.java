// Stand-in for the WeChat SDK's (obfuscated) request base class.
package com.tencent.b.b.d;

public class a_2 {
}

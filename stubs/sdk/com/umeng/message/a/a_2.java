// Stand-in for the Umeng push SDK's (obfuscated) message class. It reads this JSON shape:
// {"msg_id":"..","body":{"ticker":"..","title":"..","text":"..","custom":".."},"extra":{"key":"value",..}}
// m = msg_id, f = ticker, g = title, h = text, n = custom, u = extra (values as strings).
package com.umeng.message.a;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 {
    public String m;
    public String f;
    public String g;
    public String h;
    public String n;
    public Map<String, String> u = new HashMap<String, String>();

    public a_2(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        m = json.optString("msg_id", null);
        f = body.optString("ticker", null);
        g = body.optString("title", null);
        h = body.optString("text", null);
        n = body.optString("custom", null);
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                u.put(key, extra.optString(key));
            }
        }
    }
}

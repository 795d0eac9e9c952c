// Stand-in for Umeng push's UMessage (push is not rebuilt): one push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String custom;
    public String after_open;
    public Map<String, String> extra;
    private transient JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            custom = body.optString("custom");
            after_open = body.optString("after_open");
        }
        JSONObject ext = raw.optJSONObject("extra");
        if (ext != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String k = keys.next();
                extra.put(k, ext.optString(k));
            }
        }
    }

    public JSONObject getRaw() { return raw; }
}

// Stand-in for the JMessage IM SDK (cn.jpush.im): a message's content with its extras.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Extras of all kinds share one map, which only subclasses can read.
 */
public abstract class MessageContent {
    protected final Map<String, Object> extras = new HashMap<>();

    public abstract ContentType getContentType();

    public void setBooleanExtra(String key, boolean value) {
        extras.put(key, value);
    }

    public void setNumberExtra(String key, Number value) {
        extras.put(key, value);
    }

    public void setStringExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setExtras(Map<String, String> map) {
        extras.putAll(map);
    }
}

/* Stand-in for the video player library's GroupValue: named boolean flags shared by a ReceiverGroup. */
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class GroupValue {
    private final Map<String, Boolean> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /** false when never set. */
    public boolean getBoolean(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }
}

/* Stand-in for the video player library's ReceiverGroup: named cover/receiver objects plus a shared
 * GroupValue of flags. Plays nothing; the receivers are only kept. */
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, Object> receivers = new HashMap<>();
    private final GroupValue groupValue = new GroupValue();

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void addReceiver(String key, Object receiver) {
        receivers.put(key, receiver);
    }

    public void removeReceiver(String key) {
        receivers.remove(key);
    }
}

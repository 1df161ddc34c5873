/* Stand-in for the video player library's ReceiverGroup: holds no receivers (nothing plays). */
package com.kk.taurus.playerbase.receiver;

public class ReceiverGroup {
    private final GroupValue groupValue = new GroupValue();

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void removeReceiver(String key) {
    }
}

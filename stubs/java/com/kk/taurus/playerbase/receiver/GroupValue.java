/* Stand-in for the video player library's GroupValue: a ReceiverGroup's flags (unread here). */
package com.kk.taurus.playerbase.receiver;

public class GroupValue {
    public void putBoolean(String key, boolean value) {
    }
}

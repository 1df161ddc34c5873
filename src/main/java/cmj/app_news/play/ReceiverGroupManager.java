/*
 * Hands out a new, empty ReceiverGroup on every call through a shared singleton, so callers never
 * share one group.
 */
package cmj.app_news.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class ReceiverGroupManager {
    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return new ReceiverGroup();
    }
}

package cmj.app_news.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 播放器的接收者组
 */
public class ReceiverGroupManager {
    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    /** 列表播放用的精简组（每次一个新组） */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return new ReceiverGroup();
    }
}

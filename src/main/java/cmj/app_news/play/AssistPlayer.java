/*
 * Keeps a single video view for the whole app and moves it into whichever container asks to play.
 * The view is created lazily and destroyed on stop. Every play, resume and stop updates the
 * application's playing flag.
 */
package cmj.app_news.play;

import android.view.ViewGroup;

import cmj.baselibrary.common.BaseApplication;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

// 全局唯一的播放视图：挂到哪个容器就在哪里播放；BaseApplication 的 isPlaying 随之更新
public class AssistPlayer {
    /**
     * Eager singleton; every caller shares this one player.
     */
    private static final AssistPlayer INSTANCE = new AssistPlayer();
    /**
     * Null when nothing has played yet or after stop; the methods below check for this.
     */
    private BaseVideoView mVideoView;
    /**
     * Kept so a view created later gets the same receivers.
     */
    private ReceiverGroup mReceiverGroup;

    public static AssistPlayer get() {
        return INSTANCE;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
        // Applied at once when a view already exists.
        if (mVideoView != null) mVideoView.setReceiverGroup(receiverGroup);
    }

    // dataSource 为空时只是挂回（已停止则不挂）
    public void play(ViewGroup container, DataSource dataSource) {
        if (dataSource == null && mVideoView == null) return;
        if (mVideoView == null) {
            // Built from the application context, so the view holds no reference to the activity
            // of its first container.
            mVideoView = new BaseVideoView(container.getContext().getApplicationContext());
            mVideoView.setReceiverGroup(mReceiverGroup);
        }
        // Re-adding only when the parent differs avoids removing and re-adding the view in the
        // same container.
        if (mVideoView.getParent() != container) {
            detach();
            container.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (dataSource != null) {
            // Stops any current source before switching, so only one stream plays.
            mVideoView.stop();
            mVideoView.setDataSource(dataSource);
            mVideoView.start();
        }
        // Runs on every path after the early return, keeping the global flag current.
        syncPlaying();
    }

    public void resume() {
        if (mVideoView != null) mVideoView.resume();
        syncPlaying();
    }

    /**
     * Nulls the view after detaching, so a later play with a null source does nothing.
     */
    public void stop() {
        if (mVideoView != null) {
            mVideoView.stop();
            detach();
            mVideoView = null;
        }
        syncPlaying();
    }

    /**
     * False when no view exists.
     */
    public boolean isInPlaybackState() {
        return mVideoView != null && mVideoView.isInPlaybackState();
    }

    public ViewGroup getContainer() {
        // Null when no view exists or the view is detached; ListPlayLogic compares this with row
        // containers.
        return mVideoView == null ? null : (ViewGroup) mVideoView.getParent();
    }

    /**
     * Callers guarantee mVideoView is non-null here.
     */
    private void detach() {
        if (mVideoView.getParent() != null) ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
    }

    private void syncPlaying() {
        BaseApplication.getInstance().setPlaying(mVideoView != null && mVideoView.isPlaying());
    }
}

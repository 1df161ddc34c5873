/*
 * Plays video inside a RecyclerView row through the shared AssistPlayer. It remembers the layout
 * position of the playing row. When that row's video container is detached from the window,
 * playback stops. attachPlay hangs a still-playing player back into the row at the saved position.
 */
package cmj.app_news.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.taurus.playerbase.entity.DataSource;

// 列表内播放：视频行移出屏幕时停止，恢复时挂回该行
public class ListPlayLogic {
    private final RecyclerView mRecyclerView;
    private int mPlayPosition = -1; // 正在播放的行的布局位置

    public ListPlayLogic(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Only detachment matters; attaching a row never starts playback here.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                View container = view.findViewById(R.id.mVideoLayout);
                // Stops only when the leaving row holds the player; rows without a video container
                // return null and are skipped.
                if (mPlayPosition >= 0 && container != null && container == AssistPlayer.get().getContainer()) {
                    mPlayPosition = -1;
                    AssistPlayer.get().stop();
                }
            }
        });
    }

    public void play(BaseViewHolder holder, GetNewsListResult item) {
        // Recorded before playing, so attachPlay can find this row later.
        mPlayPosition = holder.getLayoutPosition();
        // Plays the row's connecturl, moving the player out of any other row.
        AssistPlayer.get().play(holder.getView(R.id.mVideoLayout), new DataSource(item.connecturl));
    }

    public void attachPlay() {
        // Nothing to reattach if no row was played or the player has stopped.
        if (mPlayPosition < 0 || !AssistPlayer.get().isInPlaybackState()) return;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(mPlayPosition);
        // A null source reattaches without restarting; if the row is not currently laid out, the
        // holder is null and nothing happens.
        if (holder != null) AssistPlayer.get().play(holder.itemView.findViewById(R.id.mVideoLayout), null);
    }
}

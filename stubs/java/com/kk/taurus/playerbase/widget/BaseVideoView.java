/* Stand-in for the video player library's BaseVideoView: plays nothing, keeps its source and started state. */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    private DataSource dataSource;
    private boolean started;

    public BaseVideoView(Context context) {
        super(context);
    }

    /**
     * Ignores the group, while the library's BaseVideoView attaches the group's receivers to the
     * view.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        started = false;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        started = dataSource != null;
    }

    public void resume() {
    }

    public void stop() {
        started = false;
    }

    public boolean isInPlaybackState() {
        return started;
    }

    public boolean isPlaying() {
        return started;
    }
}

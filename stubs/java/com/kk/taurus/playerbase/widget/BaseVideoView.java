/* Stand-in for the video player library's BaseVideoView: an empty FrameLayout that plays nothing (no
 * decoding, no picture); it only keeps its data source, receiver group and a playback state. */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    private int state = STATE_IDLE;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        state = STATE_INITIALIZED;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** Needs a data source. */
    public void start() {
        if (dataSource != null) state = STATE_STARTED;
    }

    public void pause() {
        if (state == STATE_STARTED) state = STATE_PAUSED;
    }

    public void resume() {
        if (state == STATE_PAUSED) state = STATE_STARTED;
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public boolean isInPlaybackState() {
        return state == STATE_STARTED || state == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getState() {
        return state;
    }
}

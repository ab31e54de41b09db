package com.norrenia.lzcms.liveroom.view.adwareVIew;

import android.content.Context;
import android.widget.VideoView;

/**
 * The host screen's one inline player, which a list moves into the row it plays.
 */
public class VideoAdwarePlayView extends VideoView {

    public VideoAdwarePlayView(Context context) {
        super(context);
    }

    public void stop() {
        stopPlayback();
    }

    /** Gives up the video, so that another row can play. */
    public void release() {
        setVideoURI(null);
    }

    public void onDestroy() {
        stopPlayback();
    }
}

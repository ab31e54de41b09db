package com.norrenia.lscms.app.act;

import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.lzcms.liveroom.view.adwareVIew.VideoAdwarePlayView;

/**
 * The older version's main screen, as far as its pages ask it: the inline player they share.
 */
public class MainTabActivity extends BaseActivity {
    private VideoAdwarePlayView videoPlayer;

    public VideoAdwarePlayView getVideoPlayer() {
        if (videoPlayer == null) {
            videoPlayer = new VideoAdwarePlayView(this);
        }
        return videoPlayer;
    }
}

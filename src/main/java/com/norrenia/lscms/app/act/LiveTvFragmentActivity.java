package com.norrenia.lscms.app.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.lzcms.liveroom.view.adwareVIew.VideoAdwarePlayView;
import com.norrenia.lscms.app.R;

/**
 * Hosts a live or replay page, given by fragment class name, under a bar with a back button and
 * the title. The Bundle becomes the fragment's arguments.
 */
public class LiveTvFragmentActivity extends BaseActivity {
    private VideoAdwarePlayView videoPlayer;

    /** The inline player that the hosted page's rows share. */
    public VideoAdwarePlayView getVideoPlayer() {
        if (videoPlayer == null) {
            videoPlayer = new VideoAdwarePlayView(this);
        }
        return videoPlayer;
    }

    public static void startAct(Activity activity, String fragmentClass, String title, Bundle args) {
        Intent intent = new Intent(activity, LiveTvFragmentActivity.class);
        intent.putExtra("fragment", fragmentClass);
        intent.putExtra("title", title);
        intent.putExtra("args", args);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv_fragment);
        ((TextView) findViewById(R.id.tv_live_tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_live_tv_back).setOnClickListener(v -> finish());
        addFragmentFromIntent(savedInstanceState, R.id.frame_live_tv_content);
    }
}

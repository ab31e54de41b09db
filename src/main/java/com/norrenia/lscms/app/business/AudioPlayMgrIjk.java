package com.norrenia.lscms.app.business;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio address at a time (android.media.MediaPlayer); starting another stops the
 * current one. The listener hears on the main thread.
 */
public class AudioPlayMgrIjk {
    private static final AudioPlayMgrIjk INSTANCE = new AudioPlayMgrIjk();
    private MediaPlayer player;
    private boolean prepared;

    public interface OnMediaPlayListener {
        /** Ready and playing; duration in ms, 0 or less when unknown (a live stream). */
        void onPrepared(long duration);

        void onStart(String url);

        void onCompletion(String url);

        void onError(String msg);
    }

    public static AudioPlayMgrIjk getInstance() {
        return INSTANCE;
    }

    public synchronized void start(final String url, final OnMediaPlayListener listener) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mp.setOnPreparedListener(p -> {
            synchronized (this) {
                prepared = true;
                p.start();
            }
            listener.onPrepared(p.getDuration());
            listener.onStart(url);
        });
        mp.setOnCompletionListener(p -> listener.onCompletion(url));
        mp.setOnErrorListener((p, what, extra) -> {
            listener.onError("media error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Whether a track is playing, so that its position is worth sending. */
    public synchronized boolean isSendPosFlag() {
        return player != null && prepared && player.isPlaying();
    }

    /** The position in ms, 0 before the track is ready. */
    public synchronized long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public synchronized void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Goes on after pause. */
    public synchronized void restart() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    public synchronized void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }
}

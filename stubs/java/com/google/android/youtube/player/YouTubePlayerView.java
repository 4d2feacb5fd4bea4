// Stand-in for the YouTube player API com.google.android.youtube.player.YouTubePlayerView: the player it hands out keeps state but plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    static class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing, started;
        /**
         * durationMillis is never assigned, so it stays 0. getDurationMillis therefore gives 0,
         * and getCurrentTimeMillis keeps counting clock time with no cap, where the API reports
         * the video's real length.
         */
        private int positionMillis, durationMillis;
        private long playStart;
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;

        @Override
        public void release() {
            pause();
            videoId = null;
            playbackListener = null;
            stateListener = null;
        }

        @Override
        public void cueVideo(String id) {
            pause();
            videoId = id;
            positionMillis = 0;
            started = false;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
            }
        }

        @Override
        public void loadVideo(String id) {
            cueVideo(id);
            play();
        }

        @Override
        public void play() {
            if (playing || videoId == null)
                return;
            playing = true;
            playStart = SystemClock.uptimeMillis();
            if (!started) {
                started = true;
                if (stateListener != null)
                    stateListener.onVideoStarted();
            }
            if (playbackListener != null)
                playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            if (!playing)
                return;
            positionMillis = getCurrentTimeMillis();
            playing = false;
            if (playbackListener != null)
                playbackListener.onPaused();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getDurationMillis() {
            return durationMillis;
        }

        @Override
        public int getCurrentTimeMillis() {
            int now = playing ? positionMillis + (int) (SystemClock.uptimeMillis() - playStart) : positionMillis;
            return durationMillis > 0 ? Math.min(now, durationMillis) : now;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            positionMillis = Math.max(0, durationMillis > 0 ? Math.min(milliSeconds, durationMillis) : milliSeconds);
            playStart = SystemClock.uptimeMillis();
            if (playbackListener != null)
                playbackListener.onSeekTo(positionMillis);
        }

        @Override
        public void seekRelativeMillis(int milliSeconds) {
            seekToMillis(getCurrentTimeMillis() + milliSeconds);
        }

        @Override
        public void setPlayerStyle(PlayerStyle playerStyle) {
            style = playerStyle;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}

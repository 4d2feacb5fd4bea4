package app.home.network.loader.shared;

import android.os.CountDownTimer;
import android.view.View;

import com.alsavia.pscpegasus.Home.Videos.Videos2;
import com.alsavia.pscpegasus.R;

/**
 * Runs until the video ends: moves the seek bar along with the player each second, then shows the
 * end layout with its close button.
 */
public class VideoEndCountdown extends CountDownTimer {
    public final Videos2 videos;

    public VideoEndCountdown(Videos2 videos, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videos = videos;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Until the player exists, ticks leave the seek bar as it is.
        if (videos.youTubePlayer != null) {
            videos.seekBar.setProgress(videos.youTubePlayer.getCurrentTimeMillis());
        }
    }

    @Override
    public void onFinish() {
        // The end layout appears when the timer runs out. The player's own state is not checked.
        videos.isPlaying = false;
        videos.playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        videos.videoEndLayout.setVisibility(View.VISIBLE);
    }
}

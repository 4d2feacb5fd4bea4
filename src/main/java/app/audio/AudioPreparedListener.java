/*
 * Once the media player finishes preparing, starts playback, sets the seek bar's maximum to the
 * track duration in milliseconds so its progress matches playback position, calls the player's
 * onClickPlay with no view, starts its progress timer and hides the loading layout.
 */
package app.audio;

import android.media.MediaPlayer;
import android.view.View;

import com.alsavia.pscpegasus.Home.Audio.AudioPlayer;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer player;

    public AudioPreparedListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        int duration = this.player.mediaPlayer.getDuration();
        this.player.seekBar.setMax(duration);
        this.player.onClickPlay(null);
        this.player.startProgressTimer(this.player.mediaPlayer.getDuration());
        this.player.progressLayout.setVisibility(View.GONE);
    }
}

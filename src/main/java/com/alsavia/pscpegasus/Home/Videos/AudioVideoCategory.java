/*
 * Menu screen for audio or video class lists. The is_audio extra, false when absent, picks the
 * heading text and is passed on unchanged to every screen this menu opens.
 */
package com.alsavia.pscpegasus.Home.Videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Subjects.Subjects;
import com.alsavia.pscpegasus.R;

public class AudioVideoCategory extends BaseActivity {

    public boolean isAudio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        isAudio = getIntent().getBooleanExtra("is_audio", false);
        ((TextView)findViewById(R.id.publicTV)).setText(isAudio ? getResources().getString(R.string.public_audios) : getResources().getString(R.string.public_videos));

    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Public and private go to Subjects, while today's and special classes go to Class. Each
     * button sends its own fixed type code along with is_audio.
     */
    public void onClickPublicVideos(View view) {
        Intent intent = new Intent(AudioVideoCategory.this, Subjects.class);
        intent.putExtra("type", 15);
        intent.putExtra("is_audio", isAudio);
        startActivity(intent);
    }

    public void onClickTodaysClass(View view) {
        Intent intent = new Intent(AudioVideoCategory.this, com.alsavia.pscpegasus.Home.Class.Class.class);
        intent.putExtra("type", 44);
        intent.putExtra("is_audio", isAudio);
        startActivity(intent);
    }

    public void onClickPrivateClass(View view) {
        Intent intent = new Intent(AudioVideoCategory.this, Subjects.class);
        intent.putExtra("type", 16);
        intent.putExtra("is_audio", isAudio);
        startActivity(intent);
    }

    public void onClickSpecialClass(View view) {
        Intent intent = new Intent(AudioVideoCategory.this, com.alsavia.pscpegasus.Home.Class.Class.class);
        intent.putExtra("type", 13);
        intent.putExtra("is_audio", isAudio);
        startActivity(intent);
    }
}

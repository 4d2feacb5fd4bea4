/*
 * Hosts one class-listing fragment chosen by the intent's "type" extra, under a title that matches
 * that type. onCreate maps the type to a title string and colours the status bar. It then reads
 * the user and institute ids from shared preferences. It picks VideoClassFragment for types 1, 15
 * and 16 and ScheduledClassFragment for every other type. Those ids, plus sub_id, is_audio and
 * type, go into the fragment's argument bundle, and the fragment is placed with the framework
 * android.app fragment manager.
 */
package com.alsavia.pscpegasus.Home.Class;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.home.loader.feature.classes.ScheduledClassFragment;
import app.home.loader.feature.classes.VideoClassFragment;

import com.alsavia.pscpegasus.R;

public class Class extends AppCompatActivity {

    public boolean isAudio;

    public View videoUnderLine, scheduledUnderLine;

    public int subId, type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        // With no extra, type is 2, which gives the scheduled-class title and
        // ScheduledClassFragment.
        type = getIntent().getIntExtra("type", 2);
        subId = getIntent().getIntExtra("sub_id", 0);
        isAudio = getIntent().getBooleanExtra("is_audio", false);

        TextView titleTV = findViewById(R.id.titleTV);
        int title;
        switch (type) {
            case 1: title = R.string.videoClass;
            break;

            case 2: title = R.string.scheduled_class;
                break;

            case 13: title = R.string.special_class;
                break;

            // Only type 15 uses is_audio to choose the title; the flag still goes into the
            // fragment arguments for every type.
            case 15:  title = isAudio ? R.string.public_audios : R.string.public_videos;
                break;

            case 16: title = R.string.private_class;
                break;

            case 44: title = R.string.today_class;
            break;

            // Any unlisted type leaves title 0, and getString(0) throws
            // Resources.NotFoundException, so callers must pass one of the listed types.
            default: title = 0;
        }

        String titleString = getResources().getString(title);
        titleTV.setText(titleString);

        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.v_light_blue));
        // Dark status-bar icons need API 23; on older versions the light blue bar keeps its
        // default icons.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id", 0);
        int instituteId = sharedPreferences.getInt("institute_id", 0);

        TextView videoClassTV = findViewById(R.id.videoClassTV);
        TextView scheduledTV = findViewById(R.id.scheduledTV);
        LinearLayout videoClassButton = findViewById(R.id.videoClass);
        LinearLayout scheduledButton = findViewById(R.id.scheduled);
        videoUnderLine = findViewById(R.id.videoUnderLine);
        scheduledUnderLine = findViewById(R.id.scheduledUnderLine);

        Fragment fragment;
        // Types 1, 15 and 16 fall through to the video fragment; every other type, including 2, 13
        // and 44, gets the scheduled fragment.
        switch (type) {
            case 1:
            case 15:
            case 16: fragment = new VideoClassFragment();
            break;

            default: fragment = new ScheduledClassFragment();
            break;
        }

        // The fragments must read these exact keys; note "is_audio" uses an underscore while the
        // others are camelCase.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("instituteId", instituteId);
        bundle.putInt("subId", subId);
        bundle.putBoolean("is_audio", isAudio);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        // replace swaps whatever is in frameLayout, so when the activity is recreated the new
        // onCreate installs a fresh fragment in place of the old one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();

    }

    /**
     * Only closes this screen, returning to whatever started it.
     */
    public void onClickHome(View view) {
        finish();
    }
}

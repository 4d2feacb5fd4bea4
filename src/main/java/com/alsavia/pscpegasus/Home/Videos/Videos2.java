/*
 * Plays one video from a passed URL in a chromeless YouTube player with custom controls, and shows
 * its title, description, thumbnail, upload age and comments. onCreate reads the intent extras,
 * pulls the video key out of the URL into the static currentVideoId, and starts player
 * initialisation only when a stored key exists. onInitializationSuccess then loads that video and
 * stores the player in youTubePlayer; the click handlers that use it check it for null first.
 * Comments are loaded and posted through CommentPresenter, with this activity passed as its
 * CommentView. While resumed, the screen listens for a local "task" broadcast that can sign the
 * user out, and it keeps the microphone muted.
 */
package com.alsavia.pscpegasus.Home.Videos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.network.loader.shared.CommentAdapter;
import app.home.network.loader.shared.CommentPresenter;
import app.home.network.loader.shared.VideoEndCountdown;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.Model.Comment;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Videos2 extends YouTubeBaseActivity implements CommentPresenter.CommentView, YouTubePlayer.OnInitializedListener{

    public YouTubePlayer youTubePlayer;
    /**
     * Tracks play/pause only for the portrait toggle in onClickPlay. It is reset to false when a
     * video is loaded and is not updated by the landscape branch or by any player event.
     */
    public boolean isPlaying;
    /**
     * Static, so it is shared by every instance of this screen; each onCreate overwrites it with
     * the key just parsed, or with null when the URL did not match.
     */
    public static String currentVideoId="";
    public String endTime;

    public SeekBar seekBar;
    public ImageButton playButton;
    public TextView progressText, durationText,closeButton;
    public ImageButton sendButton, exitFullScreenButton;

    public LinearLayout controlLayout, videoEndLayout;

    /**
     * A videoType of 1 makes onCreate show the end-time row.
     */
    public int videoRecordId, instituteId, userId, videoType;

    public String thumbnail, videoUrl, videoKey, heading, description;

    public TextView titleText;
    public TextView descriptionText;
    public ImageView thumbnailImage;
    public CommentAdapter commentAdapter;
    public CommentPresenter commentHelper;
    public EditText commentEditText;

    /**
     * Holds the running end-of-video countdown; startCountdown replaces it and onDestroy cancels
     * it.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Acts only on local broadcasts whose type extra is 9. It compares the token stored in
     * preferences with the token extra of the Intent that started this activity. When they differ,
     * it clears every stored preference, opens Login flagged as an expired user, and finishes all
     * activities in the task. Any other type, or no type extra, is ignored.
     */
    public BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int taskType = intent.getIntExtra("type", 0);
                if (taskType == 9) {
                    String token = getIntent().getStringExtra("token");
                    SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    String old_token = preferences.getString("token", "");
                    if (!old_token.equals(token)) {
                        getSharedPreferences("user_and_institute_id", MODE_PRIVATE)
                                .edit().clear().apply();
                        Intent i = new Intent(Videos2.this, Login.class);
                        i.putExtra("isExpiredUser", true);
                        startActivity(i);
                        finishAffinity();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos2);

        // A missing id extra gives 0, which is then used as the record id when loading and posting
        // comments.
        videoRecordId = getIntent().getIntExtra("id", 0);
        thumbnail = getIntent().getStringExtra("thumbnail");
        videoUrl = getIntent().getStringExtra("video_url");
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        endTime = getIntent().getStringExtra("end_time");
        videoType = getIntent().getIntExtra("type", 0);
        String uploadTime = getIntent().getStringExtra("upload_time");

        seekBar = findViewById(R.id.seekBar);
        seekBar.setPadding(0, 0, 0, 0);

        playButton = findViewById(R.id.playBtn);
        progressText = findViewById(R.id.progressTV);
        durationText = findViewById(R.id.durationTV);
        controlLayout = findViewById(R.id.controlLyt);
        videoEndLayout = findViewById(R.id.videoEndLyt);
        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing works only once the player has been initialised; before that the tap
                // does nothing.
                if (youTubePlayer != null) {
                    finish();
                }
            }
        });

        titleText = findViewById(R.id.text1);
        descriptionText = findViewById(R.id.description);
        thumbnailImage = findViewById(R.id.image1);
        sendButton = findViewById(R.id.sendBtn);

        exitFullScreenButton = findViewById(R.id.exitFullScreen);
        exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips to the other orientation: landscape goes to sensor portrait, and anything
                // else goes to landscape.
                setRequestedOrientation(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // After 5 seconds the orientation is handed back to the sensor, so from then on
                // the screen follows the device's rotation again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, 5000);
            }
        });

        // getting video id from video url
        String regex = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?rel=0\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        // The lookbehind requires one of several plain or URL-encoded prefixes. The key is the run
        // of characters after that prefix up to the first #, &, ? or newline, so a URL containing
        // embed/abc123?t=5 gives abc123. With no match, videoKey stays null and no video is loaded
        // later.
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(videoUrl);
        if(matcher.find()){
            videoKey = matcher.group();
        }
        currentVideoId = videoKey;

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Without a stored y_key the player view is never initialised, so youTubePlayer stays null
        // and the playback controls do nothing.
        String api_key = preferences.getString("y_key", null);
        String user_image = preferences.getString("user_image", null);
        String insti_image = preferences.getString("insti_image", null);
        String userName = preferences.getString("user_name", null);
        String instiName = preferences.getString("insti_name", null);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);

        if(api_key != null) {
            //youtube configuration
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youTubeView);
            youTubePlayerView.initialize(api_key, this);
        }

        titleText.setText(heading);
        descriptionText.setText(description);

        // Load thumbnail to display on screen
        Picasso.get().load("https://media.example/my/uploads/videos/"+thumbnail).into(thumbnailImage, null);

        // For type 1 the end time is filled in only when both upload_time and end_time are present
        // and end_time parses. Otherwise the row shows an empty string.
        if(videoType == 1){

            LinearLayout endTimeLyt = findViewById(R.id.endTimeLyt);
            TextView endTimeTV = findViewById(R.id.endTimeTV);

            endTimeLyt.setVisibility(View.VISIBLE);

            // The end time comes in 24-hour form and is shown in 12-hour form with AM/PM, so
            // "2024-01-01 14:30:00" is printed as "02:30:00 PM".
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm:ss a");

            Date endDate = null;
            String endTimeText = "";

            if(uploadTime != null) {
                try {
                    if(endTime != null){

                        endDate = inputFormat.parse(endTime);
                        if(endDate != null){
                            endTimeText = outputFormat.format(endDate);
                        }
                    }
                } catch (ParseException e) {
                    endTimeText = "";
                }
            }
            endTimeTV.setText(endTimeText);
        }

        // An upload time that is missing or does not parse leaves uploadDate null, and the
        // upload-time view then keeps its layout text.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date uploadDate = null;

        if(uploadTime != null) {
            try {
                uploadDate = inputFormat.parse(uploadTime);
            } catch (ParseException e) {
                uploadDate = null;
            }
        }

        // Shown relative to the current time, with abbreviated units and a minimum resolution of 0
        // ms.
        if(uploadDate != null) {
            ((TextView)findViewById(R.id.uploadTime)).setText(DateUtils.getRelativeTimeSpanString(uploadDate.getTime(), new Date().getTime(), 0L, DateUtils.FORMAT_ABBREV_ALL));
        }

        // The adapter starts empty; onCommentsLoaded swaps in the list once it is called.
        commentAdapter = new CommentAdapter(new ArrayList<>(), user_image, insti_image, userName, instiName);
        commentHelper = new CommentPresenter();

        commentEditText = findViewById(R.id.addCommentET);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the box holds text.
                sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        ImageView userImageView = findViewById(R.id.profileimg);

        Picasso.get().load("https://media.example/my/uploads/student_reg/"+user_image).into(userImageView, null);

        RecyclerView commentsRV = findViewById(R.id.commentsRV);
        commentsRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentsRV.setAdapter(commentAdapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // This activity is passed as the CommentView, so results come back through the callbacks
        // below.
        commentHelper.loadComments(this, videoRecordId, userId);

    }

    @Override
    public void onPause() {
        // Unmutes the microphone and stops listening for the token broadcast, undoing onResume.
        // Both therefore apply only while this screen is in the foreground.
        AudioManager audioManager = (AudioManager) this.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the sign-out check runs only while the
        // screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver, new IntentFilter("task"));
        AudioManager audioManager = (AudioManager) this.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(true);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled and the player released before teardown, and the microphone
        // is unmuted again.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }

        if(youTubePlayer != null){
            youTubePlayer.release();
        }

        AudioManager mgr = (AudioManager) this.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (mgr != null) {
            mgr.setMicrophoneMute(false);
        }
        super.onDestroy();
    }

    @Override
    public void onCommentsLoaded(List<Comment> comments) {
        // A null or empty result leaves the list already shown in place, so this method never
        // takes the adapter from some comments to none.
        if(comments != null && comments.size() > 0){
            commentAdapter.commentList = comments;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentError(String msg) {
        Toast.makeText(Videos2.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisplayError(String msg) {
        Toast.makeText(Videos2.this, msg, Toast.LENGTH_SHORT).show();
        // Besides showing the message, it clears and unfocuses the input and reloads the comments
        // from the presenter.
        commentEditText.setText("");
        commentEditText.clearFocus();
        commentHelper.loadComments(Videos2.this, videoRecordId, userId);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider playerProvider, YouTubePlayer player, boolean wasRestored) {
        // The listeners are attached before loadVideo, so the onLoaded that follows reaches
        // playerStateListener.
        player.setPlayerStateChangeListener(playerStateListener);
        player.setPlaybackEventListener(playbackListener);
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // When the player restored its own state the video is not reloaded. Otherwise the parsed
        // key is loaded, and a null or empty key loads nothing.
        if (!wasRestored && currentVideoId != null && currentVideoId.length() > 0) {
            isPlaying = false;
            player.loadVideo(currentVideoId);
        }

        seekBar.setProgress(0);
        // The duration may still be 0 here, before the video has loaded, so the seek bar range can
        // begin at 0 until onLoaded sets it again.
        seekBar.setMax(player.getDurationMillis());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The setProgress calls from the seek buttons arrive
                // with fromUser false and are ignored.
                if(fromUser){
                    if(youTubePlayer != null){
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        youTubePlayer.seekToMillis(progress);
                        progressText.setVisibility(View.VISIBLE);
                        seekBar.setProgress(progress);
                        // Formats the position as hh:mm:ss. For example, 3,725,000 ms gives 1 h,
                        // 62 % 60 = 2 min and 3,725 % 60 = 5 s, which prints 01:02:05.
                        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progress), TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1));
                        progressText.setText(hms);
                        // The countdown is restarted with the full duration, not the time left
                        // after the seek.
                        startCountdown(Videos2.this, youTubePlayer.getDurationMillis());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressText.setVisibility(View.INVISIBLE);
            }
        });

        // Assigned only after the listeners are set; until then the null checks in the click
        // handlers keep them from touching the player.
        youTubePlayer = player;

        MyCustomFrameLayout youTubeLayout  = findViewById(R.id.youTubeLyt);
        youTubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video area in landscape brings back the overlay controls and pauses
                // playback; in portrait the tap does nothing.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    controlLayout.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    exitFullScreenButton.setVisibility(View.VISIBLE);
                    if(youTubePlayer != null)
                        youTubePlayer.pause();

                }
            }
        });

        // updateDurationText reads youTubePlayer without a null check, which is why it follows the
        // assignment above.
        seekBar.setMax(youTubePlayer.getDurationMillis());
        updateDurationText();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider playerProvider, YouTubeInitializationResult errorReason) {
        // Only a toast is shown; the player stays uninitialised and youTubePlayer stays null.
        Toast.makeText(Videos2.this, "Failed", Toast.LENGTH_LONG).show();
    }

    /**
     * Every playback callback is empty, so the seek bar does not follow playback events.
     */
    public YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // Called when playback starts, either due to user action or call to play().
        }
        @Override
        public void onPaused() {
            // Called when playback is paused, either due to user action or call to pause().
        }
        @Override
        public void onStopped() {
            // Called when playback stops for a reason other than being paused.
        }
        @Override
        public void onBuffering(boolean isBuffering) {
            // Called when buffering starts or ends.
        }
        @Override
        public void onSeekTo(int newPositionMillis) {
            // Called when a jump in playback position occurs
        }
    };

    public YouTubePlayer.PlayerStateChangeListener playerStateListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
            // Called when the player is loading a video
        }

        @Override
        public void onLoaded(String videoId) {
            // Called when a video is done loading; its duration is known only from here on
            if (youTubePlayer != null) {
                // Sets the seek bar range and the duration label from the now-known duration.
                seekBar.setMax(youTubePlayer.getDurationMillis());
                updateDurationText();
            }
        }

        @Override
        public void onAdStarted() {
            // Called when playback of an advertisement starts
        }

        @Override
        public void onVideoStarted() {
            // Called when playback of the video starts
        }

        @Override
        public void onVideoEnded() {
            // Called when the video reaches its end

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
            // Called when an error occurs
        }
    };

    public void onClickPlay(View view) {
        // In landscape the tap hides the overlay controls and resumes playback without touching
        // isPlaying. In portrait it toggles between play and pause and swaps the button icon to
        // match.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            exitFullScreenButton.setVisibility(View.GONE);
            if(youTubePlayer != null)
                youTubePlayer.play();
        } else {

            if(youTubePlayer != null) {
                if (isPlaying) {
                    youTubePlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    isPlaying = false;
                } else {
                    youTubePlayer.play();
                    playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                    isPlaying = true;
                }
            }
        }
    }

    public final void updateDurationText(){
        // Shows the total duration in hh:mm:ss. Each unit subtracts the larger units already
        // counted, so 3,725,000 ms is 1 h, 62 − 60 = 2 min and 3,725 − 3,720 = 5 s, which prints
        // 01:02:05.
        int currentMillis = youTubePlayer.getDurationMillis();
        durationText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(currentMillis), TimeUnit.MILLISECONDS.toMinutes(currentMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentMillis)), TimeUnit.MILLISECONDS.toSeconds(currentMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentMillis))));
    }

    /**
     * Cancels any countdown already held by the given screen, then starts a VideoEndCountdown of
     * time_ms with 1000 ms ticks. As a result, countDownTimer only ever holds the newest timer.
     */
    public static void startCountdown(Videos2 videos, int time_ms) {
        if(videos.countDownTimer != null){
            videos.countDownTimer.cancel();
        }

        videos.countDownTimer = new VideoEndCountdown(videos, time_ms, 1000L).start();
    }

    public void onClickSend(View view) {
        // Empty input posts nothing.
        if(commentEditText.getText().length() > 0){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = getCurrentFocus();
            // When nothing has focus, a new unattached View stands in so the call has a view to
            // read a window token from.
            if (focusedView == null) {
                focusedView = new View(this);
            }

            if(imm != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            // The input keeps its text here; only onDisplayError clears it.
            commentHelper.postComment(this, videoRecordId, userId, instituteId, commentEditText.getText().toString());
            sendButton.setVisibility(View.GONE);
        }
    }

    public void onClickHome(View view) {
        finish();
    }

    public void seekBackward(View view) {
        if(youTubePlayer != null) {
            // Jumps 10 s back and moves the seek bar to the position the player reports right
            // after the jump.
            youTubePlayer.seekRelativeMillis(-10 * 1000);
            seekBar.setProgress(youTubePlayer.getCurrentTimeMillis());
        }
    }

    public void seekForward(View view) {
        if(youTubePlayer != null) {
            // Same as seekBackward, but 10 s ahead.
            youTubePlayer.seekRelativeMillis(10 * 1000);
            seekBar.setProgress(youTubePlayer.getCurrentTimeMillis());
        }
    }
}

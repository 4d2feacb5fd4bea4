package com.alsavia.pscpegasus.Home.Audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.audio.AudioPreparedListener;
import app.home.network.loader.shared.CommentAdapter;
import app.home.network.loader.shared.CommentPresenter;

import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.Model.Comment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Screen for one audio item with a player, a description that can be expanded and a comment list.
 * It starts AudioService while audio plays in the background and reacts to that service's
 * notification actions through onNewIntent.
 */
public class AudioPlayer extends AppCompatActivity implements CommentPresenter.CommentView {

    // Declare UI components and variables
    public String audioUrl;
    public TextView durationView, progressView, positionView;
    public SeekBar seekBar;
    public CountDownTimer progressTimer = null;
    public ImageView moreImage;
    public LinearLayout controlLayout;
    public RelativeLayout progressLayout;
    /**
     * playing is the only record of the play/pause state. onClickPlay, the timer callbacks,
     * onNewIntent and the "audio" broadcast must keep it matched with the play button icon.
     */
    public boolean playing, expanded = false, repeating = false;
    public ImageButton sendButton, playButton;
    public MediaPlayer mediaPlayer = null;
    public TextView title;

    // Variables related to audio and user data
    public int audioId, userId, instituteId;
    public String thumbnail, heading, description, endTime;

    public int mediaType;

    // Adapter and presenter for comment functionality
    public CommentAdapter adapter;
    public CommentPresenter presenter;
    public EditText commentInput;
    public ImageView repeatButton;

    @Override
    public void onCommentPosted(String message) {
        // Show a message, clear the input field, and refresh comments
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        commentInput.setText("");
        commentInput.clearFocus();
        presenter.loadComments(AudioPlayer.this, audioId, userId);
    }

    // Called when send button is clicked
    public void onClickSend(View view) {
        // An empty input does nothing. The send button hides again until the presenter reports
        // back through onCommentPosted.
        if (commentInput.getText().length() > 0) {
            // Hide keyboard and send comment using the presenter
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View v = this.getCurrentFocus();
            // When no view has focus, a throwaway View gives hideSoftInputFromWindow a token to
            // accept.
            if (v == null)
                v = new View(this);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            presenter.postComment(AudioPlayer.this, audioId, userId, instituteId, commentInput.getText().toString());
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_player);

        // Find views
        progressLayout = findViewById(R.id.progressLyt);

        // Retrieve audio data from the intent
        audioId = getIntent().getIntExtra("id", 0);
        thumbnail = getIntent().getStringExtra("thumbnail");
        String video = getIntent().getStringExtra("video_url");
        // A null "video_url" extra becomes the text "null" in this URL. In that case the failure
        // shows up only in the catch below or in the player's own error handling.
        audioUrl = "https://uploads.example/my/uploads/audiofiles/"+video;
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        endTime = getIntent().getStringExtra("end_time");
        mediaType = getIntent().getIntExtra("type", 0);
        String uploadTimeString = getIntent().getStringExtra("upload_time");

        // Initialize UI components and set data
        seekBar = findViewById(R.id.seekBar);
        seekBar.setPadding(0, 0,0, 0);
        playButton = findViewById(R.id.playBtn);
        progressView = findViewById(R.id.progressTV);
        durationView = findViewById(R.id.durationTV);
        positionView = findViewById(R.id.duration1TV);
        controlLayout = findViewById(R.id.controlLyt);
        repeatButton= findViewById(R.id.repeatBtn);

        // Initialize the MediaPlayer
        mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        try {
            // Set a prepared listener and prepare the MediaPlayer for playback
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            // reset() comes before setDataSource so the player is in the Idle state that
            // setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            // Preparation is asynchronous. Any start() call before AudioPreparedListener fires
            // hits an unprepared player.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            // Handle any exceptions during MediaPlayer initialization
            e.printStackTrace();
        }

        // Set SeekBar progress and listener
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Update media position and UI elements when user interacts with the SeekBar
                if (fromUser && mediaPlayer != null) {
                    // The running countdown is cancelled because its length was based on the old
                    // position. A new one is started below from the new remaining time.
                    if(progressTimer != null){
                        progressTimer.cancel();
                    }
                    seekToPosition(progress);
                    progressView.setVisibility(View.VISIBLE);
                    seekBar.setProgress(progress);
                    // The seek bar progress is in milliseconds. For example, 3725000 shows as
                    // 01:02:05.
                    progressView.setText(String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(progress),
                            TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1)));
                    // getCurrentPosition may still report the old spot right after seekTo, so the
                    // timer length can be off until the next seek.
                    startProgressTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Hide progress view when user stops interacting with the SeekBar
                progressView.setVisibility(View.INVISIBLE);
            }
        });

        title = findViewById(R.id.text1);
        TextView endTimeView = findViewById(R.id.endTimeTV);
        descriptionView = findViewById(R.id.description);
        sendButton = findViewById(R.id.sendBtn);
        moreImage = findViewById(R.id.moreIV);

        // A description of 100 characters or fewer never gets shortened, so the expand arrow is
        // hidden. A null "description" extra throws here.
        if (description.length() <= 100){
            moreImage.setVisibility(View.GONE);
        }

        // Get user and institute data from SharedPreferences
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String userImage = preferences.getString("user_image", null);
        String instImage = preferences.getString("insti_image", null);
        String userName = preferences.getString("user_name", null);
        String instiName = preferences.getString("insti_name", null);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);

        // Set title and description
        title.setText(heading);
        updateDescriptionText();

        // Handle media type specific logic
        if(mediaType == 1){
            LinearLayout expLayout = findViewById(R.id.endTimeLyt);
            expLayout.setVisibility(View.VISIBLE);

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

            String time = "";
            // The end time is only shown when an upload time is also present. If either is missing
            // or cannot be parsed, the field is set to empty.
            if(uploadTimeString != null && endTime != null){
                try{
                    Date date = dateFormat.parse(endTime);
                    if(date != null){
                        time = timeFormat.format(date);
                    }
                } catch (ParseException e) {
                    // Leave the end time empty
                }
            }
            endTimeView.setText(time);
        }

        // Format upload time
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        if(uploadTimeString != null) {
            try {
                date = dateFormat.parse(uploadTimeString);
            } catch (ParseException e) {
                // Leave the upload date unset
            }
        }
        if(date != null) {
            TextView uploadTime = findViewById(R.id.uploadTime);
            // A minResolution of 0 lets the relative span go down to seconds, for example "5 sec.
            // ago".
            uploadTime.setText(DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_ALL));
        }

        // Initialize comment adapter and presenter
        adapter = new CommentAdapter(new ArrayList<>(), userImage, instImage, userName, instiName);
        presenter = new CommentPresenter();

        // Set up comment input EditText with a listener
        commentInput = findViewById(R.id.addCommentET);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No implementation needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0){
                    // Toggle the visibility of the send button based on the length of the entered text
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                }
            }
        });

        // Load and display audio thumbnail
        ImageView audioImage = findViewById(R.id.audioImage);
        String imgUrl = "https://uploads.example/my/uploads/audio/crop/"+thumbnail;
        Picasso.get().load(imgUrl).into(audioImage, null);

        // Load and display user's profile image
        ImageView profileimg = findViewById(R.id.profileimg);
        String profileImageUrl = "https://uploads.example/my/uploads/student_reg/"+userImage;
        Picasso.get().load(profileImageUrl).into(profileimg, null);

        // Set up RecyclerView for displaying comments
        RecyclerView recyclerView = findViewById(R.id.commentsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Fetch and display comments
        presenter.loadComments(AudioPlayer.this, audioId, userId);
    }

    public TextView descriptionView;

    @Override
    public void onDestroy() {
        // Cancel progress timer and release media player resources
        if(progressTimer != null){
            progressTimer.cancel();
        }
        // releasePlayer frees the player whether it plays, is paused or has not started.
        releasePlayer();
        // Stop the audio service
        Intent serviceIntent = new Intent(this, AudioService.class);
        stopService(serviceIntent);

        // Unmute the microphone
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        // onPause already unregistered the receiver that onResume registered; unregistering again
        // does nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        super.onDestroy();
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle broadcast messages
            if (intent.hasExtra("type")) {
                int broadcastType = intent.getIntExtra("type", 0);
                // Check for token expiration
                if (broadcastType == 9) {
                    String token = getIntent().getStringExtra("token");
                    String savedToken = getSharedPreferences("user_and_institute_id",MODE_PRIVATE).getString("token","");
                    if(!savedToken.equals(token)){
                        // Handle token expiration, log out user
                        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                        preferences.edit().clear().apply();
                        Intent logout = new Intent(AudioPlayer.this, Login.class);
                        logout.putExtra("isExpiredUser", true);
                        startActivity(logout);
                        finishAffinity();
                    }
                }
            } else if(intent.hasExtra("audio")){
                if(mediaPlayer != null){
                    // Kept in step with onClickPlay: the flag, the icon and the timer follow the player.
                    if(playing){
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        playing = false;
                        if(progressTimer != null){
                            progressTimer.cancel();
                        }
                    } else {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                        playing = true;
                        startProgressTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Register for broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("task"));
        try{
            // Stop the audio service
            Intent serviceIntent = new Intent(this, AudioService.class);
            stopService(serviceIntent);
        } catch (Exception e){
            // Ignored
        }
        // Mute the microphone
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            audioManager.setMicrophoneMute(true);
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        // A null or empty result leaves the comments already shown in place, so the list never
        // empties.
        if(comments != null && comments.size() > 0){
            // Update the adapter with the fetched comments
            adapter.commentList = comments;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final String formatTime(int durationMillis) {
        // Hours are not wrapped. For example, 3725000 ms gives 01:02:05 and 90000000 ms gives
        // 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationMillis),
                TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
        );
    }

    public final void seekToPosition(int ms) {
        // Seek to the specified position in the media player based on the SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, SEEK_CLOSEST seeks to the exact frame instead of the nearest sync
            // point, which the older seekTo(int) uses.
            mediaPlayer.seekTo(ms, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(ms);
        }
    }

    public void updateDescriptionText() {
        // Update the text of the description TextView based on the expansion state
        if (!expanded && description.length() > 100) {
            // The text is cut to 99 characters, not 100, before "...". Every description over 100
            // characters shows the same short form.
            descriptionView.setText(description.substring(0, 99) + "...");
        } else {
            descriptionView.setText(description);
        }
    }

    public final void startProgressTimer(int durationMillis) {
        // Cancel existing progress timer if it's running
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Start a new progress timer
        progressTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update UI during each tick
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    durationView.setText(formatTime(mediaPlayer.getDuration()));
                    positionView.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    // The enclosing if already requires isPlaying, so this branch runs only if
                    // playback stops between the two calls.
                    if(!mediaPlayer.isPlaying()){
                        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        playing = false;
                        progressTimer.cancel();
                    }
                }
            }
            @Override
            public void onFinish() {
                // Handle the end of the timer
                // Show the play icon and replay the media when repeat is on
                playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                playing = false;
                if (repeating){
                    // A repeat only starts playback again if the player has returned to the start.
                    // Calling start after playback completes restarts it, but this is a play
                    // toggle from a paused state.
                    onClickPlay(null);
                }
            }
        }.start();
    }

    public final void releasePlayer() {
        // Release the MediaPlayer whether it is playing, paused or not started yet
        if (mediaPlayer != null) {
            // Stop the playback if it runs, release the MediaPlayer, and reset the playing state
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // The field is set to null so that later callers skip the released player through
            // their null checks.
            mediaPlayer = null;
            playing = false;
        }
    }

    public void onClickBack(View view) {
        releasePlayer();
        finish();
    }

    public void onClickDescription(View view) {
        if(description != null && description.length() > 0) {
            expanded = !expanded;
            updateDescriptionText();
            moreImage.setImageResource(expanded ? R.drawable.arrow_up_24 : R.drawable.arrow_24_down);
        }
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * In landscape the controls are hidden and playback starts without touching playing, the icon
     * or the timer.
     */
    public void onClickPlay(View view){
        // Check if the device is in landscape mode
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Hide UI elements specific to portrait mode
            controlLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);

            // Start playback if media player is not null
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else {
            // Check if media player is not null
            if (mediaPlayer != null) {
                // Toggle play/pause based on the current state
                if (playing) {
                    // Pause playback, update UI and stop the progress timer; playing again starts a
                    // new one
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    playing = false;
                    if(progressTimer != null){
                        progressTimer.cancel();
                    }
                } else {
                    // Start playback, update UI, and start progress timer
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                    playing = true;
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    startProgressTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                }
            }
        }
    }

    public void onClickRepeat(View view) {
        repeating = !repeating;
        repeatButton.setImageResource(repeating ? R.drawable.ic_repeat_green_24dp : R.drawable.ic_repeat_white_24dp);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // PAUSE is acted on only while playing and flips the state to paused, while CLOSE
        // releases the player and closes the screen whether it plays or not.
        if(intent != null && intent.getAction() != null){
            if(intent.getAction().equals(AudioService.PAUSE_ACTION)) {
                if(mediaPlayer != null && playing){
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    playing = false;
                    if(progressTimer != null){
                        progressTimer.cancel();
                    }
                }
            } else if(intent.getAction().equals(AudioService.CLOSE_ACTION)) {
                releasePlayer();
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        // The foreground notification is shown only when playing is true, so it can offer PAUSE
        // and CLOSE while the screen is hidden.
        if(playing) {
            Intent serviceIntent = new Intent(this, AudioService.class);
            serviceIntent.setAction(AudioService.START_FOREGROUND_ACTION);
            serviceIntent.putExtra("audioName", heading);
            startService(serviceIntent);
        }

        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        // Paired with the registration in onResume, so each resume registers the receiver once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    public void seekBackward(View view) {
        if(mediaPlayer != null){
            // seekToPosition does not clamp the value. Near the start this passes a negative
            // value, and near the end of seekForward it passes a value past the duration.
            seekToPosition((mediaPlayer.getCurrentPosition() - 10*1000));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            startProgressTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
        }
    }

    public void seekForward(View view) {
        if(mediaPlayer != null){
            seekToPosition((mediaPlayer.getCurrentPosition() + 10*1000));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            startProgressTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
        }
    }

}

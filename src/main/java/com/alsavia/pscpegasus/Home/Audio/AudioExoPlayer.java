/*
 * Plays one uploaded audio file with ExoPlayer and shows its heading, thumbnail, a collapsible
 * description, an optional end time, the upload time relative to now and a comment thread. Intent
 * extras describe the audio, while the user's id, institute id, name and images come from the
 * "user_and_institute_id" preferences. The player is built and prepared in onStart and released in
 * onStop, so it exists only while the screen is visible. CommentPresenter loads and posts comments
 * and answers through onCommentsLoaded, onCommentAdded and onError. While resumed, the screen
 * mutes the microphone, stops AudioService and listens for local "task" broadcasts that can force
 * a logout.
 */
package com.alsavia.pscpegasus.Home.Audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.home.network.loader.shared.CommentAdapter;
import app.home.network.loader.shared.CommentPresenter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.Model.Comment;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the presenter's view callback and as the player's event listener; most player
 * callbacks are empty, and only the ready state is acted on.
 */
public class AudioExoPlayer extends AppCompatActivity implements CommentPresenter.CommentView, Player.EventListener {
    public SimpleExoPlayer player;

    public PlayerView playerView;
    public RelativeLayout progressLayout;


    public TextView titleView,descriptionView;
    public EditText commentField;
    public ImageButton sendButton;

    public ImageView moreImage;

    /**
     * Whether the full description is shown; onClickDescription flips it and updateDescription
     * reads it.
     */
    public boolean expanded = false;

    public CommentPresenter commentPresenter;
    public CommentAdapter commentAdapter;


    public String description,endTime,thumbnail,audioUrl,heading;
    /**
     * When audioType is 1 the end-time row is shown; userId and instituteId fall back to 0 when
     * the preferences lack them.
     */
    public int audioId,audioType,userId,instituteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_exo_player);

        playerView = findViewById(R.id.idExoPlayerVIew);
        progressLayout = findViewById(R.id.progressLyt);

         audioId = getIntent().getIntExtra("id",0);
         thumbnail = getIntent().getStringExtra("thumbnail");
        // The "video_url" extra holds only a file name, which is appended to the audio upload
        // path; onStart parses this string into the media URI.
        audioUrl = ("https://learning-portal.example/my/uploads/audiofiles/"+
                getIntent().getStringExtra("video_url"));
         heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
         endTime = getIntent().getStringExtra("end_time");
        audioType = getIntent().getIntExtra("type", 0);
        String uploadTime = getIntent().getStringExtra("upload_time");

        titleView = findViewById(R.id.text1);
        descriptionView = findViewById(R.id.description);
        sendButton = findViewById(R.id.sendBtn);
        moreImage = findViewById(R.id.moreIV);

        // The expand arrow is only needed when updateDescription would cut the text, which happens
        // above 100 characters.
        if (description.length()<=100){
            moreImage.setVisibility(View.GONE);
        }

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

        String user_image = pref.getString("user_image", null);
        String insti_image = pref.getString("insti_image", null);
        String user_name = pref.getString("user_name", null);
        String insti_name = pref.getString("insti_name", null);
        userId = pref.getInt("user_id",0);
        instituteId = pref.getInt("institute_id",0);

        titleView.setText(heading);


        // Runs while expanded is still false, so a long description starts collapsed.
        updateDescription();

        if (audioType==1){
            LinearLayout endTimeLyt = findViewById(R.id.endTimeLyt);
            TextView endTimeTV = findViewById(R.id.endTimeTV);

            endTimeLyt.setVisibility(View.VISIBLE);

            // The end time comes in 24-hour form and is shown in 12-hour form with its AM/PM
            // marker, so "2024-01-01 15:00:00" shows as "03:00:00 PM".
            SimpleDateFormat fmtIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm:ss a");

            // Stays empty if the upload time or the end time is missing, or if the end time fails
            // to parse, leaving the end-time text blank.
            String times = "";
            if (uploadTime!=null){
                try
                {
                    if (endTime!=null){
                        Date d = fmtIn.parse(endTime);
                        if (d!=null) {
                            times = fmtOut.format(d);

                        }
                    }

                }
                catch (ParseException e)
                {
                }
            }
            endTimeTV.setText(times);
        }



        // The upload time uses the same 24-hour pattern; a missing or unparsable value leaves date
        // null, and the upload-time view is then left untouched.
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (uploadTime!=null){
            try {
                date =  simpleDateFormat.parse(uploadTime);
            } catch (ParseException e) {
                date = null;
            }
        }

        if (date!=null){
            TextView uploadTimeTV = findViewById(R.id.uploadTime);
            // Formats the gap between the upload and now as an abbreviated relative phrase; a
            // minimum resolution of 0 lets spans under a minute be reported in seconds.
            uploadTimeTV.setText(DateUtils.getRelativeTimeSpanString(date.getTime(),
                    new Date().getTime(), 0L, DateUtils.FORMAT_ABBREV_ALL));
        }

        // Starts with an empty list, which onCommentsLoaded later replaces.
        commentAdapter = new CommentAdapter(new ArrayList<>(),user_image,insti_image,user_name,insti_name);
        commentPresenter = new CommentPresenter();

        commentField = findViewById(R.id.addCommentET);
        commentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is visible only while the field holds text; onClickSend checks
                // the length again before posting.
                sendButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        ImageView audioImage = findViewById(R.id.audioImage);

        Picasso.get().load("https://learning-portal.example/my/uploads/audio/crop/"+ thumbnail).into(audioImage, null);

        ImageView profileImg = findViewById(R.id.profileimg);
        Picasso.get().load("https://learning-portal.example/my/uploads/student_reg/"+user_image).into(profileImg, null);

        RecyclerView commentRV = findViewById(R.id.commentsRV);
        commentRV.setLayoutManager(new LinearLayoutManager(AudioExoPlayer.this, LinearLayoutManager.VERTICAL, false));
        commentRV.setAdapter(commentAdapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // First comment fetch; each successful post reloads the list through onCommentAdded.
        commentPresenter.loadComments(this,audioId,userId);

    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onError(String message) {
        Toast.makeText(AudioExoPlayer.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_READY is handled, so the loading overlay hides once playback can start, and
        // this class never shows it again.
        if (playbackState==Player.STATE_READY){
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentsLoaded(List<Comment> commentList) {
        // A null or empty result is ignored, and the list already on screen stays.
        if (commentList!=null && commentList.size()>0)
        {
            // Replaces the adapter's list by reference and redraws all rows.
            commentAdapter.commentList = commentList;
            commentAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCommentAdded(String message) {
        Toast.makeText(AudioExoPlayer.this,message,Toast.LENGTH_SHORT).show();
        // Clearing the text also hides the send button through the text watcher; the list is then
        // fetched again so the new comment appears.
        commentField.setText("");
        commentField.clearFocus();
        commentPresenter.loadComments(this,audioId,userId);
    }


    public void onClickBack(View view) {
        // Releases before finishing; onClickHome finishes without this call and leaves the release
        // to onStop.
        releasePlayer();
        finish();
    }
    public void onClickHome(View view) {
        finish();
    }

    public void onClickDescription(View view) {
        // A null or empty description is never toggled; the arrow points up when expanded and down
        // when collapsed.
        if (description!=null && description.length()>0){
            expanded = !expanded;
            updateDescription();
            moreImage.setImageResource(expanded ? R.drawable.arrow_up_24 : R.drawable.arrow_24_down);
        }
    }

    public void updateDescription(){
        String desText = description;
        // Collapsed text longer than 100 characters is cut to its first 99 plus "...": a
        // 150-character description shows 99 characters and then the ellipsis, while one of
        // exactly 100 is shown whole.
        if (!expanded && description.length()>100){
            desText = description.substring(0,99)+"...";
        }
        descriptionView.setText(desText);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // Stops AudioService and unmutes the microphone so that neither state outlives the screen.
        stopService(new Intent(AudioExoPlayer.this,AudioService.class));

        AudioManager am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMicrophoneMute(false);
        }

        // onPause already unregistered the receiver that onResume registered; unregistering again
        // does nothing.
        LocalBroadcastManager.getInstance(AudioExoPlayer.this).unregisterReceiver(sessionReceiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and unregistered in onPause, so "task" broadcasts are handled
        // only while the screen is in front.
        LocalBroadcastManager.getInstance(AudioExoPlayer.this).registerReceiver(sessionReceiver, new IntentFilter("task"));

        try {
            // Any failure while stopping the service is ignored so that resuming carries on.
            stopService(new Intent(AudioExoPlayer.this,AudioService.class));
        }catch (Exception e){
        }

        AudioManager am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // The microphone stays muted only while this screen is resumed; onPause and onDestroy
            // turn muting off again.
            am.setMicrophoneMute(true);
        }
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so each resume registers the receiver once.
        LocalBroadcastManager.getInstance(AudioExoPlayer.this).unregisterReceiver(sessionReceiver);

        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    public void onClickSend(View view) {

        // Hides the keyboard before posting; when nothing has focus, a new View stands in so that
        // there is a view to take a window token from.
        if (commentField.getText().length()>0){
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            View focusedView = getCurrentFocus();
            if (focusedView == null)
            {
                focusedView = new View(AudioExoPlayer.this);
            }
            if (inputMethodManager != null)
            {
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            // The text is posted as typed, and the result comes back through onCommentAdded or
            // onError.
            commentPresenter.addComment(this,audioId,userId, instituteId, commentField.getText().toString());
            // The button hides right away while the typed text stays in the field until
            // onCommentAdded clears it.
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        // A new player is built on every start because onStop releases the previous one.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(AudioExoPlayer.this);
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(AudioExoPlayer.this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(defaultLoadControl).build();
        playerView.setPlayer(player);
        // This activity registers itself as the player's listener, so onPlayerStateChanged() can hide the progress
        // layout once playback is ready.
        player.addListener(this);


        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(AudioExoPlayer.this,
                getResources().getString(R.string.app_name));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Uri uri = Uri.parse(audioUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,extractorsFactory).createMediaSource(uri);
        // Preparing starts loading the progressive stream, and with playWhenReady set, playback
        // begins by itself once the player reaches STATE_READY.
        player.prepare(mediaSource);

        player.setPlayWhenReady(true);

    }

    /**
     * Releases the current player if one was built; onClickBack, onStop and onDestroy all call it.
     */
    public final void releasePlayer() {
        if (player!=null){
            player.release();
        }
    }

    /**
     * Logs the user out when a "task" broadcast of type 9 arrives and the token this screen was
     * opened with no longer matches the saved one.
     */
    public BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Get extra data included in the Intent
            if (intent.hasExtra("type")){
                int type = intent.getIntExtra("type",0);
                if (type == 9){
                    // The token comes from the intent that launched this activity, and a missing
                    // saved token reads as "", so a token missing on either side fails the
                    // comparison.
                    String token = getIntent().getStringExtra("token");
                    SharedPreferences pref = getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);
                    String saved_token = pref.getString("token","");
                    if (!saved_token.equals(token)){
                        // Clears all stored user data, opens Login flagged as an expired user, and
                        // finishes this activity along with those below it that share its
                        // affinity.
                        pref.edit().clear().apply();
                        Intent i = new Intent(AudioExoPlayer.this, Login.class);
                        i.putExtra("isExpiredUser",true);
                        startActivity(i);
                        finishAffinity();
                    }
                }
            }
            else if (intent.hasExtra("audio")){
            }
        }
    };
}

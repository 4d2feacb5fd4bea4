/*
 * Lists the videos of one subject. onCreate puts an empty VideosAdapter in a vertical list, reads
 * the user id from stored preferences and the subject id from the intent, and then requests the
 * videos through ApiService. The request's VideosCallback is given both the presenter and this
 * activity. The progress bar is shown at the start, and nothing in this file hides it again.
 * Failures reach onError, which swaps this screen for ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.home.loader.BookmarkRequester;
import app.home.network.loader.shared.VideosAdapter;
import app.home.network.loader.shared.VideosCallback;
import app.home.network.loader.shared.VideosPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.VideosResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Videos extends BaseActivity implements VideosPresenter.VideosView, BookmarkRequester.BookmarkListener {

    public CircularProgressBar progressBar;
    public VideosAdapter adapter;
    public VideosPresenter presenter;
    public VideosResult result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new VideosAdapter(new ArrayList<>(), this);
        presenter = new VideosPresenter();
        result = new VideosResult();
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // A missing user id reads as 0 and is sent to the request as it is.
        int user_id = preferences.getInt("user_id", 0);
        int institute_id = preferences.getInt("institute_id", 0);

        Log.e("TAG", "onCreate: new user_id: " + user_id);
        // The subject id comes from the caller and is 0 when the extra is absent.
        int subID = getIntent().getIntExtra("sub_id", 0);

        RecyclerView videosRV = findViewById(R.id.videosRV);
        // The adapter starts with no items, so the list stays blank until results are delivered to
        // it.
        videosRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videosRV.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // load videos by sub_id
        ApiClient.getClient().create(ApiService.class).getVideos("API_SECRET_PLACEHOLDER", subID, 1, 1, user_id).enqueue(new VideosCallback(presenter, this));
    }

    /**
     * A load error and a bookmark error both close this screen and open ConnectionFail.
     */
    @Override
    public void onError(String message) {
        finish();
        startActivity(new Intent(Videos.this, ConnectionFail.class));
    }

    /**
     * Status codes are ignored on this screen.
     */
    @Override
    public void onStatus(int status) {
    }

    public void onClickHome(View view) {
        // Only closes this screen, returning to whichever activity lies below it.
        finish();
    }
}

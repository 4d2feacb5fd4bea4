/*
 * Lists the user's bookmarked videos, which the presenter loads with the fixed category 5.
 * onCreate shows the progress bar, attaches an empty VideosAdapter and reads the saved IDs, then
 * starts the load. The view and listener callbacks then either fill the adapter, open PageNotFound
 * for a null list, or open ConnectionFail on any error, closing this screen in both failure cases.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.screens.sidemenu.bookmark.BookmarkApi;
import app.base.core.screens.sidemenu.bookmark.BookmarkPresenter;
import app.base.core.screens.sidemenu.bookmark.VideosAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.Bm_List_Response;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkVideos extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkApi.BookmarkApiListener {

    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    public VideosAdapter adapter;

    /**
     * Back button handler; it finishes the activity.
     */
    public void onClickBookmark(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_videos);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        presenter = new BookmarkPresenter();

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Unlike the notes and SCERT adapters, this adapter takes only the list and the context,
        // not the user ID.
        adapter = new VideosAdapter(new ArrayList<>(), this);
        RecyclerView recyclerView = findViewById(R.id.videosRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = preferences.getInt("user_id", 0);
        int institute_id = preferences.getInt("institute_id", 0);

        // The category is fixed at 5 for videos. The user ID is 0 when no ID has been saved.
        presenter.loadBookmarks(this, user_id, 5);
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list, Bm_List_Response full_response) {
        if (bm_list != null) {
            // The adapter keeps this same list object, hence the cast to ArrayList, and
            // notifyDataSetChanged redraws every row. An empty list gives an empty screen rather
            // than PageNotFound.
            adapter.items = (ArrayList<Bm_List_Result>) bm_list;
            adapter.notifyDataSetChanged();
        } else {
            // Closing first means Back from PageNotFound skips this screen.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRemoveSuccess(Bookmark_Response response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Removed Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onRequestError(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

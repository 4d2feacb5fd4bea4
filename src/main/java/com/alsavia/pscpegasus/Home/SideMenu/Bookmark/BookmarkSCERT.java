/*
 * Lists the user's SCERT bookmarks, which the presenter loads with the fixed category 1. onCreate
 * shows the progress bar, reads the user ID from shared preferences, attaches an empty
 * ScertAdapter and then starts the load. The reply arrives through the view and listener
 * callbacks: a list replaces the adapter's items, a null list opens PageNotFound, and connection
 * or request errors open ConnectionFail. This screen finishes in each of those failure cases.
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
import app.base.core.screens.sidemenu.bookmark.ScertAdapter;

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

public class BookmarkSCERT extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkApi.BookmarkApiListener {

    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    public ScertAdapter adapter;

    /**
     * Back button handler; it finishes this screen.
     */
    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_scert);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        presenter = new BookmarkPresenter();


        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // The user ID is 0 when none is stored, and the load then runs with 0.
        int user_id = preferences.getInt("user_id", 0);

        // The adapter gets the user ID along with an initially empty list.
        adapter = new ScertAdapter(new ArrayList<>(),this, user_id);
        RecyclerView recyclerView = findViewById(R.id.scertRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The bookmark category is fixed at 1 here, unlike the screens that read it from the
        // intent.
        presenter.loadBookmarks(this, user_id, 1);
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list, Bm_List_Response full_response) {
        // The spinner is hidden before the branch, so it is already gone even when the screen then
        // finishes.
        progressBar.setVisibility(View.GONE);
        if (bm_list != null) {
            // The adapter holds this same list object, which is why it is cast to ArrayList, and
            // the full redraw shows it.
            adapter.items = (ArrayList<Bm_List_Result>) bm_list;
            adapter.notifyDataSetChanged();
        } else {
            // Finishing first keeps this screen off the back stack under PageNotFound.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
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

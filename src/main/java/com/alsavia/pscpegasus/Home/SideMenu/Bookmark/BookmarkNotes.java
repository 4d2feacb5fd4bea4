/*
 * Lists the user's bookmarked notes of one type and shows the outcome of removals. onCreate reads
 * the type from the launching intent and the user ID from shared preferences, attaches an empty
 * NotesAdapter, and asks the presenter to load the bookmarks. Results come back through the
 * BookmarkView and BookmarkApiListener methods: a list refreshes the adapter, a null list opens
 * PageNotFound, and any error opens ConnectionFail. In each failure case this screen closes first.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.screens.sidemenu.bookmark.BookmarkApi;
import app.base.core.screens.sidemenu.bookmark.BookmarkPresenter;
import app.base.core.screens.sidemenu.bookmark.NotesAdapter;

import com.google.gson.Gson;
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

public class BookmarkNotes extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkApi.BookmarkApiListener {

    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    public NotesAdapter adapter;
    /**
     * Bookmark category taken from the intent extra "type"; it is 0 when the extra is missing.
     */
    public int type;

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_notes);

        type = getIntent().getIntExtra("type",0);

        progressBar = findViewById(R.id.circularProgressBar);
        // The progress bar is shown until a response arrives, then hidden in onBmListSuccess or
        // onRemoveSuccess.
        progressBar.setVisibility(View.VISIBLE);
        presenter = new BookmarkPresenter();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = preferences.getInt("user_id", 0);

        // The adapter gets the user ID and type as well as the list.
        adapter = new NotesAdapter(new ArrayList<>(), this,user_id,type);
        RecyclerView recyclerView = findViewById(R.id.notesRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The request is started only after the adapter is attached, so a response always finds
        // the adapter in place.
        presenter.loadBookmarks(this, user_id, type);
    }


    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list, Bm_List_Response full_response) {
        String json = new Gson().toJson(full_response);
        Log.e("TAG", "onBmListSuccess: respo: " + json);
        progressBar.setVisibility(View.GONE);
        if (bm_list != null) {
            // The adapter keeps this same list object, so it is cast to ArrayList, and
            // notifyDataSetChanged then redraws every row. An empty but non-null list leaves the
            // screen open with no rows.
            adapter.items = (ArrayList<Bm_List_Result>) bm_list;
            adapter.notifyDataSetChanged();
        } else {
            // Finishing before starting PageNotFound means Back from that page does not return
            // here.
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

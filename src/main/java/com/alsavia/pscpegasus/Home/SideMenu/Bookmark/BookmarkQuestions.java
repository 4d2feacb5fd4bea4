/*
 * Lists the user's bookmarked questions from one of three sources picked by intent extras.
 * onCreate reads the type, the isPreliminary and isLDC flags and pscType, attaches an empty
 * QuestionsAdapter, and then starts exactly one request. The preliminary and LDC lists use their
 * own Retrofit callbacks with the presenter and this activity, and any other case goes through
 * presenter.loadBookmarks. Results come back through the BookmarkView and BookmarkApiListener
 * methods: a list fills the adapter, a null list opens PageNotFound, and an error opens
 * ConnectionFail.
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
import app.base.core.screens.sidemenu.bookmark.LdcQuestionsCallback;
import app.base.core.screens.sidemenu.bookmark.PreliminaryQuestionsCallback;
import app.base.core.screens.sidemenu.bookmark.QuestionsAdapter;

import app.network.ApiClient;
import app.network.ApiService;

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

public class BookmarkQuestions extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkApi.BookmarkApiListener {

    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    public QuestionsAdapter adapter;
    public int type;
    /**
     * Both flags start false, and onCreate overwrites them from the intent. The default of false
     * applies when an extra is missing.
     */
    public boolean preliminary, ldc = false;
    /**
     * The intent extra is read with getStringExtra, so this is null when "pscType" was not passed.
     * It is sent as is in the LDC request.
     */
    public String pscType;

    /**
     * Back button handler; it only finishes the activity.
     */
    public void onClickBookmark(View v) {
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_questions);

        type = getIntent().getIntExtra("type", 0);
        preliminary = getIntent().getBooleanExtra("isPreliminary", false);
        ldc = getIntent().getBooleanExtra("isLDC", false);
        pscType = getIntent().getStringExtra("pscType");

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        presenter = new BookmarkPresenter();

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = preferences.getInt("user_id", 0);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Besides the list and user ID, the adapter gets the type, the source flags and pscType,
        // plus this activity twice in two parameter positions.
        adapter = new QuestionsAdapter(new ArrayList<>(), this, user_id, type, this,preliminary,ldc,pscType);
        RecyclerView recyclerView = findViewById(R.id.bookmarkquestionsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The preliminary flag is tested first, so if both flags are true the preliminary list is
        // loaded and the LDC list is not. For example, isPreliminary=false with isLDC=true takes
        // the LDC request, and both false fall through to loadBookmarks with the type.
        if (preliminary){
            ApiClient.getClient().create(ApiService.class)
                    .getPreliminaryBookmarkList("YOUR_API_KEY", user_id, type)
                    .enqueue(new PreliminaryQuestionsCallback(presenter, this));
        }else if (ldc){
            ApiClient.getClient().create(ApiService.class)
                    .getLdcBookmarkList("YOUR_API_KEY", user_id, pscType)
                    .enqueue(new LdcQuestionsCallback(presenter, this));
        } else presenter.loadBookmarks(this, user_id, type);
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list, Bm_List_Response full_response) {
        progressBar.setVisibility(View.GONE);
        if (bm_list != null) {
            // The adapter holds the same list object, hence the cast to ArrayList, and
            // notifyDataSetChanged redraws every row.
            adapter.questions = (ArrayList<Bm_List_Result>) bm_list;
            adapter.notifyDataSetChanged();
        } else {
            // Closing this screen before opening PageNotFound keeps Back from coming back here.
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
        startActivity(new Intent(this,ConnectionFail.class));
    }

    @Override
    public void onRequestError(String error) {
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}

/*
 * Shows the notes of one subject a page at a time through TopicsPresenter, starting with page 0 on
 * create. A scroll listener asks for the next page once the end of the list is visible, guarded by
 * the loading and lastPage flags. The adapter gets the stored user id, and bookmark results come
 * back through onStatus as a toast. Presenter errors replace this screen with the
 * connection-failure screen.
 */
package com.alsavia.pscpegasus.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.home.loader.BookmarkRequester;
import app.subjects2.NotesAdapter;
import app.subjects2.TopicsPresenter;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Subjects_3 extends BaseActivity implements TopicsPresenter.TopicsView, BookmarkRequester.BookmarkListener {

    /**
     * The index of the last page requested. It starts at 0 and goes up by one for each
     * scroll-triggered load.
     */
    public int page = 0;
    /**
     * Set while a scroll-triggered page request is pending, so repeated onScrolled calls do not
     * send it again.
     */
    public boolean loading = false;
    /**
     * While this is true, the scroll listener requests no further pages.
     */
    public boolean lastPage = false;
    public int subId;
    public CircularProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public NotesAdapter adapter;
    /**
     * Comes from the "status" extra and is 0 when absent; Subjects_2 sends 1. It is passed along
     * with every page request.
     */
    public int status;
    public TopicsPresenter presenter;

    public void onClickSubjects_2(View v) {
        finish();
    }

    @Override
    public void onStatus(int status) {
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_3);
        status = getIntent().getIntExtra("status", 0);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int subStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);

        if(subStatus !=1 && adStatus ==1){
            AdView adViewTop = (AdView) findViewById(R.id.adViewTop);
            AdRequest.Builder adRequest = ViewUtils.createAdRequestBuilder(adViewTop, 0);
            adViewTop.loadAd(new AdRequest(adRequest));
            AdView adViewBottom = (AdView) findViewById(R.id.adViewBottom);
            AdRequest.Builder adRequest2 = ViewUtils.createAdRequestBuilder(adViewBottom, 0);
            adViewBottom.loadAd(new AdRequest(adRequest2));
        }

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        adapter = new NotesAdapter(new ArrayList<>(), this, userId);
        presenter = new TopicsPresenter();
        RecyclerView subjectsRV = findViewById(R.id.subjectsRV);
        subjectsRV.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subjectsRV.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        subId = getIntent().getIntExtra("sub_id", 0);
        subjectsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 10 items are loaded, 4 are visible and the first visible is at 6. Since
                // 4 + 6 >= 10, page goes from 0 to 1 and that page is requested. The position
                // check excludes -1, which findFirstVisibleItemPosition returns when nothing is
                // shown.
                if (!loading && !lastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        page++;
                        // Subjects_3.this is needed here because a plain this would refer to the
                        // scroll listener.
                        presenter.loadTopics(Subjects_3.this, subId, status, page, userId);
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Requests page 0 directly; the scroll listener requests the later pages.
        presenter.loadTopics(this, subId, status, page, userId);
    }

    @Override
    public void onError(String error) {
        finish ();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}

/*
 * Shows a paged list of capsule entries for one subject. It takes "sub_id" and "status" from the
 * intent, and the user and institute ids from shared preferences. onCreate requests page 0 through
 * CapsuleRequester. A scroll listener asks for the next page whenever the last item comes into
 * view, but only while the loading and lastPage flags are both false. Errors reaching onError swap
 * this screen for ConnectionFail, and bookmark results passed to onStatus are ignored.
 */
package com.alsavia.pscpegasus.Home.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;
import app.home.loader.feature.capsule.CapsuleAdapter;
import app.home.loader.feature.capsule.CapsuleRequester;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.CapsuleResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Capsule_3 extends BaseActivity implements CapsuleRequester.CapsuleListener, BookmarkRequester.BookmarkListener {

    public CapsuleRequester capsulePresenter;
    public CircularProgressBar progressBar;

    public CapsuleAdapter capsuleAdapter;

    /**
     * Number of the page last requested: 0 for the first load, raised by one before each further
     * request.
     */
    public int pageNumber = 0;
    /**
     * While true, scrolling sends no new request; lastPage stops paging altogether once true.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    public LinearLayoutManager layoutManager;
    public int subId;
    /**
     * Request status from the intent, 0 when absent; Capsule_2 sends 1.
     */
    public int status;

    @Override
    public void onStatus(int bookmark) {

    }

    @Override
    public void onError(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_3);

         status = getIntent().getIntExtra("status",0);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id", 0);
        // The same user id goes to the adapter and into every page request.
        capsuleAdapter = new CapsuleAdapter(new ArrayList<CapsuleResult>(), this, userId );
        capsulePresenter = new CapsuleRequester();

        RecyclerView recyclerView = findViewById(R.id.capsule_3RV);
       layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(capsuleAdapter);

        int instituteId = sharedPreferences.getInt("institute_id", 0);
        subId = getIntent().

                getIntExtra("sub_id", 0);

        getWindow().

                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        /*** Pagination ***/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Both flags are checked first, so scroll events during a pending request or after
                // the last page do nothing.
                if (!loading && !lastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Example: with 10 items loaded, 4 on screen and the first visible at 6, 6 + 4
                    // = 10 >= 10, so the next page is requested; the >= 0 check skips the -1
                    // returned when nothing is laid out.
                    if ( (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // Raised before the call so the request asks for the page after the one
                        // already shown.
                        pageNumber++;

                        capsulePresenter.load(Capsule_3.this, subId,status, instituteId, pageNumber, userId);
                        // Set right after sending, so the following scroll events see a pending
                        // request and do not ask again.
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        /*** Pagination ends ***/

        capsulePresenter.load(this, subId, status, instituteId, pageNumber, userId);

    }
}

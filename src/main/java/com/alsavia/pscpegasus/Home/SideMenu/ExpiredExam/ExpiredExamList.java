/*
 * Shows a paged, vertical list of exams fetched from the server for the signed-in user and
 * institute, and logs the user out if a session broadcast shows a changed token. onCreate reads
 * both ids from the user_and_institute_id preferences, attaches an empty adapter to the
 * RecyclerView and requests page 0. After that, the scroll listener increments page and requests
 * again whenever the end of the list comes into view. Each request is enqueued with an
 * ExpiredExamSubscriber built from the presenter and this activity, which implements both the
 * presenter's view interface and the adapter's item listener. The loading and reachedEnd flags
 * gate the listener, so no new page is requested while either is true.
 */
package com.alsavia.pscpegasus.Home.SideMenu.ExpiredExam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.home.sidemenu.expiredexam.ExpiredExamAdapter;
import app.main.core.home.sidemenu.expiredexam.ExpiredExamPresenter;
import app.main.core.home.sidemenu.expiredexam.ExpiredExamSubscriber;
import app.network.ApiClient;
import app.network.ApiService;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class ExpiredExamList extends BaseActivity implements ExpiredExamPresenter.ExpiredExamView, ExpiredExamAdapter.ExpiredExamItemListener {

    public ExpiredExamAdapter adapter;
    public CircularProgressBar progressBar;
    public ExpiredExamPresenter presenter;

    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public int userId;
    public int instituteId;
    /**
     * Zero-based page index sent with each request; the first call in onCreate sends 0 and each
     * scroll trigger adds one before requesting.
     */
    public int page=0;
    /**
     * True while a page request is outstanding; this class only ever sets it to true, so later
     * pages are requested only after other code clears it.
     */
    public boolean loading = false;
    public boolean reachedEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_exam_list);
        progressBar = findViewById(R.id.circularProgressBar);

        SharedPreferences userData = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        userId = userData.getInt("user_id", 0);
        instituteId = userData.getInt("institute_id", 0);

        presenter = new ExpiredExamPresenter();
        adapter = new ExpiredExamAdapter(new ArrayList<>(),this,this);
        recyclerView = findViewById(R.id.todayitemsRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // FLAG_SECURE keeps this window's content out of screenshots and off insecure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Raised before the first request so that, once the listener below is attached, scrolling
        // during the initial load cannot enqueue page 1 alongside page 0.
        loading = true;
        loadExams();


        // Loads the next page once the last items of the list become visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !reachedEnd) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires once the last adapter item is on screen. For example, 5 visible rows
                    // starting at position 15 of 20 items gives 5 + 15 = 20, which meets the
                    // total. findFirstVisibleItemPosition returns -1 when nothing is laid out, and
                    // the second test excludes that case.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        page++;
                        loadExams();
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver only gets broadcasts while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, new IntentFilter("task"));
    }

    /**
     * These BaseActivity hooks do the same registration and unregistration for the "task" action
     * as onResume and onPause.
     */
    @Override
    public void registerTaskReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, new IntentFilter("task"));
    }

    @Override
    public void unregisterTaskReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
    }

    // Logs out when the stored session token no longer matches the one this screen was opened with
    public BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("type")) {
                switch (intent.getIntExtra("type", 0)) {
                    // Only type 9 is handled; other types, and intents without a type extra, are
                    // ignored.
                    case 9: {
                        // The token comes from the intent that launched this activity. If that
                        // extra is absent it is null, which never equals the stored string, so
                        // logout(true) runs. An absent stored token reads as the empty string.
                        String token = getIntent().getStringExtra("token");
                        SharedPreferences userData = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
                        String activeToken = userData.getString("token", "");
                        if(!activeToken.equals(token)) {
                            logout(true);
                        }
                        break;
                    }
                }
            }
        }
    };

    public void onClickHome(View view) {
        finish();
    }

    public final void loadExams(){
        // 0 is the getInt default when a preference key is absent, so no request is sent until
        // both ids have been saved.
        if(userId != 0 && instituteId != 0) {
            ApiClient.getClient().create(ApiService.class).getTodayExamListOver("YOUR_API_KEY", userId, instituteId, page).enqueue(new ExpiredExamSubscriber(presenter, this));
        }
    }
}

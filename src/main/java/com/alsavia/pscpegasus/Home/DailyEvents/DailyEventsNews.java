/*
 * Shows one current affairs item: its image, its time text and a list of questions fetched for the
 * id passed in the launch intent. onCreate may first load and show an interstitial ad. It then
 * sets up the list and calls loadNews, whose NewsCallback receives the presenter and this activity
 * as the view to update. While the activity is resumed, taskReceiver listens for the local "task"
 * broadcast. It either reloads the questions or logs out when the stored session token no longer
 * matches the one in the intent.
 */
package com.alsavia.pscpegasus.Home.DailyEvents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import app.network.ApiClient;
import app.network.ApiService;
import app.client.core.home.dailyevents.DailyEventsPresenter;
import app.client.core.home.dailyevents.NewsAdapter;
import app.client.core.home.dailyevents.NewsCallback;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class DailyEventsNews extends BaseActivity implements DailyEventsPresenter.View {

    /**
     * Marks that no item id was supplied; loadNews makes no request while newsId holds this value.
     */
    public static final int NO_ID = 0;

    public NewsAdapter adapter;
    public RecyclerView recyclerView;
    public DailyEventsPresenter presenter;
    public TextView timeText;
    public int newsId = NO_ID;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_events_news);

        // Mode 0 is MODE_PRIVATE. Both flags read as 0 when they were never stored.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", 0);
        int s = preferences.getInt("payment_status", 0);
        int a = preferences.getInt("ad_status", 0);
        // Ads load only when payment_status is not 1 and ad_status is 1. For example, 0 and 1
        // loads an ad, but 1 and 1 does not.
        if (s != 1) {
            if (a == 1) {

                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, "YOUR_AD_UNIT_ID",
                        adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                // The ad is shown as soon as it finishes loading, so it can appear
                                // over this screen after the content is already visible.
                                interstitialAd = ad;
                                if (interstitialAd != null) {
                                    interstitialAd.show(DailyEventsNews.this);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load only clears the field, and the screen carries on
                                // without an ad.
                                interstitialAd = null;
                            }
                        });

            }

        }
        // A missing "id" extra yields 0, which equals NO_ID and keeps loadNews from calling the
        // server.
        newsId = getIntent().getIntExtra("id", 0);
        presenter = new DailyEventsPresenter();
        String image = getIntent().getStringExtra("image");
        String time = getIntent().getStringExtra("time");
        adapter = new NewsAdapter(new ArrayList<>());
        recyclerView = findViewById(R.id.ca_qnaRV);
        timeText = findViewById(R.id.time);

        timeText.setText(time);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        loadNews();
        ImageView newsImage = findViewById(R.id.imageNews);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The image extra is appended directly to the upload path, and no callback is passed for
        // the load result.
        Picasso.get().load("https://cdn.example/my/uploads/current_affair/"+image).into(newsImage, null);

    }

    public final void loadNews() {
        if (newsId != NO_ID) {
            ApiClient.getClient().create(ApiService.class).getCurrentAffairQuestions("YOUR_API_KEY", newsId)
                    .enqueue(new NewsCallback(presenter, this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts reach the receiver only while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(taskReceiver);
    }

    public BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                // type 2 reloads the questions, type 9 checks the stored session token
                if (type == 2) {
                    loadNews();
                } else if (type == 9) {
                    String token = getIntent().getStringExtra("token");
                    SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    // The stored token defaults to an empty string. If the intent carries no
                    // token, equals(null) is false and logout runs as well.
                    if (!sharedPreferences.getString("token", "").equals(token)) {
                        logout(true);
                    }
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(taskReceiver, new IntentFilter("task"));
    }

    @Override
    public void registerTaskReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(taskReceiver, new IntentFilter("task"));
    }

    @Override
    public void unregisterTaskReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(taskReceiver);
    }

    public void onClickHome(View view) {
        finish();
    }
}

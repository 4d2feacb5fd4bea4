/*
 * Lists the exams available to the signed-in user and institute, loaded from the remote API into a
 * vertical RecyclerView. onCreate may first load and show an interstitial ad, then shows the
 * progress bar, reads user_id and institute_id, sets up ExamAdapter with an empty list and
 * enqueues the request, whose ExamListCallback is given both the presenter and this activity as
 * its view.
 */
package com.alsavia.pscpegasus.Home.SideMenu.RankList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.network.ApiClient;
import app.network.ApiService;
import app.home.loader.feature.sidemenu.ranklist.ExamAdapter;
import app.home.loader.feature.sidemenu.ranklist.ExamListCallback;
import app.home.loader.feature.sidemenu.ranklist.ExamListPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class ExamList extends BaseActivity implements ExamListPresenter.View{
    public RecyclerView todayItemsRecycler;
    public ExamAdapter examAdapter;
    public int userId, instituteId;
    public ExamListPresenter presenter;
    public CircularProgressBar progressBar;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        SharedPreferences preferences;
        preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        final int paid=preferences.getInt("payment_status",0);
        int show=preferences.getInt("ad_status",0);
        // Ads are requested only when payment_status is not 1 and ad_status is 1; both default to
        // 0, so missing values mean no ad.
        if(paid!=1 && show==1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "YOUR_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad is kept in the field and shown the moment it loads, over the list.
                    ExamList.this.interstitialAd = interstitialAd;
                    if (interstitialAd != null)
                        interstitialAd.show(ExamList.this);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // This assignment targets the activity field, since the callback has no
                    // parameter of that name, so a failed load leaves it null.
                    interstitialAd = null;
                }
            });
        }
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Same preferences file as the ad check, read again for the two ids.
        preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);
        //initialize presenter
        presenter = new ExamListPresenter();
        //initialize list and adapter
        examAdapter = new ExamAdapter(new ArrayList<>(), this);
        todayItemsRecycler = findViewById(R.id.todayitemsRV);
        todayItemsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        todayItemsRecycler.setAdapter(examAdapter);
        // FLAG_SECURE keeps the exam list out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //fetch remote exam list data
        if (userId != 0 && instituteId != 0)
            ApiClient.getClient().create(ApiService.class).getExamsList("YOUR_API_KEY", userId, instituteId).enqueue(new ExamListCallback(presenter, this));
    }

    /**
     * Closes the exam list and returns to the previous screen.
     */
    public void onClickHome(View view) {
        finish();
    }
}

/*
 * Shows the questions a user got wrong for one result. On create it reads the result and exam
 * identifiers from the launching intent and may load an interstitial ad, depending on two stored
 * flags. It then sets up a RecyclerView with an empty adapter while a circular progress bar shows.
 * Finally it asks the API for the wrong-answer list, using the PSC request with the numeric exam
 * id or the general request with the string exam id, and hands the response to a
 * WrongAnswersCallback along with the presenter and this activity as the view.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.practice.result.WrongAnswersAdapter;
import app.practice.result.WrongAnswersCallback;
import app.practice.result.WrongAnswersContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Passed as the WrongAnswersView to WrongAnswersCallback, so the outcome of the request comes back
 * through that view interface.
 */
public class WrongAnswers extends BaseActivity implements
        WrongAnswersContract.WrongAnswersView {

    public WrongAnswersContract presenter;

    public RecyclerView recyclerView;
    public WrongAnswersAdapter resultsAdapter;
    public CircularProgressBar progressBar;
    public String resultParam, examId;
    public int pscExamId;
    public boolean isPsc;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wrong_answers);

        SharedPreferences sp =
                getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

        int statusChecked = sp.getInt("payment_status", 0);
        int adStatus = sp.getInt("ad_status", 0);
        // Both flags default to 0, so the ad loads only when ad_status is stored as 1 and
        // payment_status is anything but 1; for example, 0 and 1 load it, while 1 and 1 do not.
        if (statusChecked != 1 && adStatus == 1) {
            // Load and show an interstitial ad for users who have not paid.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            InterstitialAd.load(
                    WrongAnswers.this,
                    "YOUR_AD_UNIT_ID",
                    new AdRequest(adRequestBuilder),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            InterstitialAd ad = (InterstitialAd) loadedAd;
                            interstitialAd = ad;
                            if (interstitialAd != null) {
                                // Loading is asynchronous, so the ad is shown whenever it arrives,
                                // possibly after the list is already on screen.
                                interstitialAd.show(WrongAnswers.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        }

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Starting with an empty list gives the RecyclerView an adapter before any data has been
        // fetched.
        resultsAdapter = new WrongAnswersAdapter(new ArrayList<>(), WrongAnswers.this);

        resultParam = getIntent().getStringExtra("result");
        examId = getIntent().getStringExtra("exam_id");
        // Missing extras give 0 and false, so an intent without isPsc always takes the general
        // request with examId.
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        isPsc = getIntent().getBooleanExtra("isPsc", false);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView = findViewById(R.id.wrongAnswersRV);
        presenter = new WrongAnswersContract();
        recyclerView.setAdapter(resultsAdapter);
        ViewUtils.setLinearLayoutManager(1, false, recyclerView);

        int userId = getSharedPreferences(
                "user_and_institute_id", Context.MODE_PRIVATE)
                .getInt("user_id", 0);
        // PSC exams are requested by numeric exam id, others by exam id string.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        (isPsc
                ? apiService.getPscWrongAnsList("YOUR_API_KEY", userId, resultParam, pscExamId)
                : apiService.getWrongAnsList("YOUR_API_KEY", userId, resultParam, examId))
                .enqueue(new WrongAnswersCallback(presenter, this));
    }

    public void onClickBack(View view) {
        finish();
    }
}

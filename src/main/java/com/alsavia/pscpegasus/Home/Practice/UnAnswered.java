/*
 * Shows the questions left unanswered in a finished exam. onCreate reads the result data, exam id,
 * PSC flag and PSC exam id from the intent and the user id from preferences. It passes them to
 * ExamContract.getUnansweredList with itself as the view, and the list is shown in a RecyclerView
 * through UnansweredAdapter.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.practice.result.ExamContract;
import app.shared.common.features.practice.UnansweredAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class UnAnswered extends BaseActivity implements ExamContract.ExamView {

    /**
     * resultData holds the "result" extra as a string and is passed unchanged to the presenter.
     */
    public String examId, resultData;

    public ExamContract presenter;
    public UnansweredAdapter unansweredAdapter;
    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;

    /**
     * isPsc and pscExamId default to false and 0 when the caller does not send them.
     */
    public boolean isPsc;
    public int pscExamId;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_answered);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int isPaid = preferences.getInt("payment_status", 0);
        int adStatus = preferences.getInt("ad_status", 0);
        // An ad loads only when payment_status is not 1 and ad_status is 1, and it is shown as
        // soon as it loads.
        if (isPaid != 1 && adStatus == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    UnAnswered.this.interstitialAd = interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(UnAnswered.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                }
            });
        }

        progressBar = findViewById(R.id.circularProgressBar);
        // The spinner is shown before loading starts; this class never hides it.
        progressBar.setVisibility(View.VISIBLE);

        resultData = getIntent().getStringExtra("result");
        examId = getIntent().getStringExtra("exam_id");
        isPsc = getIntent().getBooleanExtra("isPsc", false);
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);

        recyclerView = findViewById(R.id.unansweredRV);

        presenter = new ExamContract();

        // The adapter starts empty and receives its rows from the presenter's view callbacks.
        unansweredAdapter = new UnansweredAdapter(new ArrayList<>(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(unansweredAdapter);

        // FLAG_SECURE blocks screenshots and screen recording of the questions.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sp.getInt("user_id", 0);
        // Loading starts only after the adapter is attached, so results that arrive can be shown
        // at once.
        presenter.getUnansweredList(this, resultData, examId, isPsc, pscExamId, userId);

    }

    /**
     * Closes this screen only; the activity below is untouched.
     */
    public void onClickBack(View view) {
        finish();
    }
}

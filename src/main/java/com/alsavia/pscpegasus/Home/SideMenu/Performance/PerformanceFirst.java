/*
 * Lets the user pick which kind of exam to see performance for, then opens Performance_2 with that
 * choice as the int extra "ptype". onCreate binds six tappable rows, may load and at once show a
 * full-screen interstitial ad, and gives each row a listener that sets selectedType, builds
 * launchIntent and starts the next screen. selectedType and launchIntent are fields overwritten on
 * every tap, so they hold only the most recent choice.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Performance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class PerformanceFirst extends BaseActivity {
    public RelativeLayout allLayout, dailyExamLayout, scertLayout, qAndALayout, omrPracticeLayout, pqExamLayout;
    /**
     * Category code sent as ptype: all 0, dailyExam 1, scert 2, pqExam 3, omrPractice 4, qAndA 5;
     * the codes do not follow the order the rows are declared in.
     */
    public int selectedType;
    public Intent launchIntent;
    /**
     * Holds the loaded ad, or null when loading failed or no ad was requested.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_first);
        allLayout = findViewById(R.id.all);
        dailyExamLayout = findViewById(R.id.dailyExam);
        scertLayout = findViewById(R.id.scert);
        qAndALayout = findViewById(R.id.qAndA);
        omrPracticeLayout = findViewById(R.id.omrPractice);
        pqExamLayout = findViewById(R.id.pqExam);
        SharedPreferences preferences;
        preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Both flags default to 0, so a user with no stored values counts as unpaid with ads
        // switched off and sees no ad.
        final int paid=preferences.getInt("payment_status",0);
        int show=preferences.getInt("ad_status",0);
        // Ads load only for users not marked paid (payment_status other than 1) whose ad_status is
        // exactly 1.
        if(paid!=1 && show==1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous; the callback fires later, after onCreate has finished
            // wiring the rows.
            InterstitialAd.load(this, "YOUR_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad is stored and shown as soon as it arrives, covering this screen
                    // without waiting for any user action.
                    PerformanceFirst.this.interstitialAd = interstitialAd;
                    if (interstitialAd != null)
                        interstitialAd.show(PerformanceFirst.this);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Here interstitialAd is the activity's field, since this callback has no
                    // parameter of that name, so a failed load leaves the field null.
                    interstitialAd = null;
                }
            });
        }
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping this row sends ptype 0 to Performance_2, which also reads the
                // extra with a default of 0, so the all view is what a missing extra falls back
                // to.
                selectedType = 0;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });

        dailyExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 1;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });

        scertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });

        qAndALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // qAndA uses 5 while omrPractice below uses 4; Performance_2 passes the code
                // unchanged to its loader as the exam type, so these numbers must stay in step
                // with what that loader expects.
                selectedType = 5;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });

        omrPracticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 4;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });

        pqExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 3;
                launchIntent = new Intent(PerformanceFirst.this, Performance_2.class);
                launchIntent.putExtra("ptype", selectedType);
                startActivity(launchIntent);
            }
        });
    }

    /**
     * Closes the chooser and returns to the previous activity.
     */
    public void onClickBack(View view) {
        finish();
    }
}

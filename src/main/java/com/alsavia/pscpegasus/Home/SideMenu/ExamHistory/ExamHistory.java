/*
 * Lists the kinds of exam whose history the user can review and opens ExamHistoryDetails for the
 * chosen one, passing only an exam_type number. onCreate uses the same preference-driven
 * interstitial logic as the bookmark menu. An ad is requested only when payment_status is not 1
 * and ad_status is 1, and it is shown as soon as it loads. None of the handlers here checks
 * payment before opening the details screen.
 */
package com.alsavia.pscpegasus.Home.SideMenu.ExamHistory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class ExamHistory extends BaseActivity {

    /**
     * Holds the loaded ad. It is null before loading finishes and after a failed load.
     */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);
        // Missing keys read as 0, so when nothing is stored no ad is requested.
        if (paymentStatus != 1){
            if (adStatus==1) {
                AdRequest ar = new AdRequest.Builder().build();
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ar, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        if (interstitialAd != null) {
                            // Shown straight from the load callback, without waiting for any user
                            // action.
                            interstitialAd.show(ExamHistory.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;

                    }
                });

            }
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Sends exam_type 13, the same value as onClickPreliminaryDegree, so both open
     * ExamHistoryDetails with identical input.
     */
    public void onClickLDC(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",13);
        startActivity(intent);
    }

    public void onClickPQ(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",3);
        startActivity(intent);
    }

    public void onClickBack(View view) {
        // Ends this activity and goes back to the previous screen.
        finish();
    }

    public void onClickTodayExam(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",1);
        startActivity(intent);
    }

    public void onClickOMR(View view) {

        // exam_type is the only extra, and ExamHistoryDetails reads it with a default of 0.
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",4);
        startActivity(intent);

    }

    public void onClickLGS(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",14);
        startActivity(intent);
    }

    /**
     * The three preliminary levels use the consecutive values 11, 12 and 13.
     */
    public void onClickPreliminaryTenth(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",11);
        startActivity(intent);
    }

    public void onClickPreliminaryPlusTwo(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",12);
        startActivity(intent);
    }

    public void onClickPreliminaryDegree(View view) {
        Intent intent=new Intent(this, ExamHistoryDetails.class);
        intent.putExtra("exam_type",13);
        startActivity(intent);
    }
}

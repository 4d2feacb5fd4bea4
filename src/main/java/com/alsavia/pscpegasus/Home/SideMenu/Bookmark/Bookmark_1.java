/*
 * Shows the bookmark menu, where each tap handler opens a bookmark list screen and passes extras
 * that tell that screen which list to show. onCreate reads payment_status and ad_status from the
 * user_and_institute_id preferences. For users not marked paid and with ads enabled, it loads an
 * interstitial that shows itself as soon as it arrives. Apart from the home button and the degree
 * handler, every handler opens its screen only when PaymentDialog.checkPaid returns true.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Bookmark;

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

import app.payment.PaymentDialog;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Bookmark_1 extends BaseActivity {
    /**
     * Set by the load callback to the loaded ad, or to null when loading fails; it stays null
     * until one of those callbacks runs.
     */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);
        // Both keys default to 0, so with nothing stored no ad is requested. An ad loads only when
        // payment_status is anything but 1 and ad_status is exactly 1.
        if (paymentStatus != 1) if (adStatus == 1) {
            AdRequest ar = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ar, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // The ad is shown the moment it finishes loading, over whatever this screen
                    // shows at that time.
                    interstitialAd = ad;
                    if (interstitialAd != null) {
                        interstitialAd.show(Bookmark_1.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure nothing is shown and the menu works as it would with no ad.
                    interstitialAd = null;

                }
            });

        }
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Unlike every other handler here, this one opens its list without first checking
     * PaymentDialog.checkPaid.
     */
    public void onClickPreliBmQuestionsDegree(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 13);
        intent.putExtra("isPreliminary", true);
        startActivity(intent);
    }

    /**
     * Closing this activity returns to the screen below it in the task.
     */
    public void onClickHome(View view) {
        finish();
    }

    public void onClickSCERT(View view) {
        // The list opens only when PaymentDialog.checkPaid returns true. When it returns false, the tap does
        // nothing here.
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    public void onClickCapsule(View view) {
        if (PaymentDialog.checkPaid(this)) {
            // Notes lists go to BookmarkNotes rather than BookmarkQuestions, and only the type
            // value, 3 here and 6 in onClickNotes, tells them apart.
            Intent intent = new Intent(this, BookmarkNotes.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    public void onClickPreliBmQuestionsPlusTwo(View view) {
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            intent.putExtra("type", 12);
            intent.putExtra("isPreliminary", true);
            startActivity(intent);
        }
    }

    public void onClickPreliBmQuestions(View view) {
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            intent.putExtra("type", 10);
            intent.putExtra("isPreliminary", true);
            startActivity(intent);
        }
    }

    public void onClickBmQuestions(View view) {
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            intent.putExtra("type", 4);
            // isPreliminary is passed explicitly as false here, while onClickSCERT leaves it out.
            intent.putExtra("isPreliminary", false);
            startActivity(intent);
        }
    }

    public void onClickPq(View view) {
        if (PaymentDialog.checkPaid(this)) {
            // Bookmark_Pq gets no extras, because it chooses its own list when it loads.
            startActivity(new Intent(this, Bookmark_Pq.class));
        }
    }

    public void onClickNotes(View view) {
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkNotes.class);
            intent.putExtra("type", 6);
            startActivity(intent);
        }
    }

    public void onClickLDCQuestions(View view) {
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            // The LDC and LGS lists send a pscType string with isLDC true instead of a numeric
            // type, and they differ only in that string.
            intent.putExtra("pscType", "ldc");
            intent.putExtra("isLDC", true);
            startActivity(intent);
        }


    }

    public void onClickLGSQuestions(View view) {

        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, BookmarkQuestions.class);
            intent.putExtra("pscType", "lgs");
            intent.putExtra("isLDC", true);
            startActivity(intent);
        }


    }

    public void onClickBmClasses(View view) {
        if (PaymentDialog.checkPaid(this)) {
            // Classes and videos each have their own screen and need no extras.
            startActivity(new Intent(this, BookmarkClasses.class));

        }
    }

    public void onClickBmVideos(View view) {
        if (PaymentDialog.checkPaid(this)) {
            startActivity(new Intent(this, BookmarkVideos.class));
        }

    }
}

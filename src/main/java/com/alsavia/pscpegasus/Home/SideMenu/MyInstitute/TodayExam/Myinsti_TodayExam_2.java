/*
 * Offers three exam choices (plus two, tenth and degree), and each opens the same full-screen
 * pop_up_exam popup whose start button launches Myinsti_TodayExam_4. The three click handlers are
 * identical. Each tap inflates a fresh popup and overwrites the shared popupWindow, popupClose and
 * popupStart fields, so those fields always refer to the newest popup. The close button dismisses
 * it; the start button opens the exam screen and leaves the popup in place. onDestroy dismisses
 * whichever popup the field holds when the activity is destroyed.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Myinsti_TodayExam_2 extends BaseActivity {
    public ImageButton popupClose;
    public LinearLayout popupStart;
    /**
     * Found once in onCreate; rootLayout serves only as the anchor view for showAtLocation.
     */
    public LinearLayout degreeLayout,plusTwoLayout,tenthLayout,rootLayout;
    /**
     * Replaced on every option tap; an earlier popup is no longer referenced once another tap
     * happens.
     */
    public PopupWindow popupWindow;

    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickMyinsti_TodayExam(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_2);

        plusTwoLayout = findViewById(R.id.plustwo);
        degreeLayout = findViewById(R.id.degree);
        tenthLayout = findViewById(R.id.tenth);
        rootLayout = findViewById(R.id.linearLayout1);

        // Plus-two handler; the tenth and degree handlers below repeat it step for step, so any
        // change here needs the same change in both.
        plusTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the popup root's own layout params are not applied;
                // its size comes from the PopupWindow constructor below instead.
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                popupClose = popupView.findViewById(R.id.popup_close);
                popupStart = popupView.findViewById(R.id.popup_start);

                // MATCH_PARENT in both directions makes the popup cover the whole window; this
                // constructor creates a non-focusable popup.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // showAtLocation takes its window token from rootLayout, so it needs the content
                // view set above; CENTER with offsets 0,0 puts the popup in the middle.
                popupWindow.showAtLocation(rootLayout, Gravity.CENTER,0,0);

                // The listener reads the popupWindow field, not a local copy, so close dismisses
                // whatever popup the field holds when it is pressed.
                popupClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Starting the exam does not dismiss the popup, so it is still showing when the
                // user comes back.
                popupStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent's context only supplies the package for the target class;
                        // startActivity is this activity's own method, so no new-task flag is
                        // needed.
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Tenth handler, with the same steps as the plus-two handler.
        tenthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                popupClose = popupView.findViewById(R.id.popup_close);
                popupStart = popupView.findViewById(R.id.popup_start);

                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                popupWindow.showAtLocation(rootLayout, Gravity.CENTER,0,0);

                popupClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popupStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Degree handler, with the same steps as the plus-two handler.
        degreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                popupClose = popupView.findViewById(R.id.popup_close);
                popupStart = popupView.findViewById(R.id.popup_start);

                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                popupWindow.showAtLocation(rootLayout, Gravity.CENTER,0,0);

                popupClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popupStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * popupWindow is null when no option was ever tapped, which is why it is checked below before
     * the dismiss call.
     */
    @Override
    public void onDestroy() {
        // Only the latest popup is held, and only it can still be showing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}

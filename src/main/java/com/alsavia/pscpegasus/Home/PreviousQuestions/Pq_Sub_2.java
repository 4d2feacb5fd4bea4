/*
 * Lists the exams for one subject, taken from the "sub_id" extra, at the given level. onCreate
 * shows the spinner and may load two banner ads for unpaid users. It then attaches an empty
 * PqExamAdapter that holds the subject id and requests exams from PqExamsRepository. The result
 * arrives in onExamsLoaded, which fills the list or replaces the screen with PageNotFound on null.
 * Errors arrive in onExamsError, which replaces it with ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.home.previous.PqExamAdapter;
import app.home.previous.PqExamsRepository;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.Pq_Exam_Response;
import com.alsavia.pscpegasus.Model.Pq_Exam_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class Pq_Sub_2 extends BaseActivity implements PqExamsRepository.PqExamsCallback {

    public PqExamAdapter adapter;
    public PqExamsRepository presenter;
    public CircularProgressBar progressBar;
    public String subId;
    public int level;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_2);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // subId stays a String throughout and may be null if the extra is missing; level defaults
        // to 0.
        subId = getIntent().getStringExtra("sub_id");
        level = getIntent().getIntExtra("level",0);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int is_paid = prefs.getInt("payment_status", 0);
        int ad_status = prefs.getInt("ad_status", 0);
        // Same ad rule as the other list screens: both banners load only when payment_status is
        // not 1 and ad_status is 1.
        if (is_paid != 1) {
            if(ad_status == 1) {
                AdView mAdView = (AdView) findViewById(R.id.adViewTop);
                AdRequest adRequest = new AdRequest(ViewUtils.newAdRequestBuilder(mAdView, 0));
                mAdView.loadAd(adRequest);

                AdView mAdView2 =  (AdView) findViewById(R.id.adViewBottom);
                AdRequest adRequest2 = new AdRequest(ViewUtils.newAdRequestBuilder(mAdView2, 0));
                mAdView2.loadAd(adRequest2);
            }
        }

        presenter = new PqExamsRepository();

        // The adapter gets subId so each exam row can carry it onward; its list starts empty until
        // the callback fills it.
        adapter = new PqExamAdapter(new ArrayList<Pq_Exam_Result>(), this, subId);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setAdapter(adapter);
        // The fetch is started after the adapter is attached, so a fast response still has a list
        // to populate.
        presenter.fetchExams(this,subId, level);
    }

    @Override
    public void onExamsLoaded(List<Pq_Exam_Result> pq_exam_results, Pq_Exam_Response pq_Exam_Response) {
        // A null list finishes this screen and opens PageNotFound; an empty non-null list just
        // shows no rows.
        if(pq_exam_results != null) {
            adapter.items = (ArrayList<Pq_Exam_Result>) pq_exam_results;
            adapter.notifyDataSetChanged();
        }
        else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // The spinner is hidden whether or not the list arrived.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onExamsError(String errorMsg) {
        // Finishing first means ConnectionFail replaces this screen in the back stack.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}

/*
 * Lists previous exams for the level passed in the intent, which is 0 when absent, with optional
 * banner ads. onCreate shows the spinner, attaches an empty ExamAdapter that also gets the
 * isPractice flag, and requests the exams with this activity as the callback. onExamsLoaded fills
 * the list; a null list or a load error finishes this screen and opens an error screen instead.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.remote.questions.ExamAdapter;
import app.home.loader.remote.questions.ExamPresenter;

import com.google.android.gms.ads.AdRequest;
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

public class PreviousQuestions_2 extends BaseActivity implements ExamPresenter.ExamCallback {
    public CircularProgressBar progressBar;
    public ExamPresenter presenter;
    public ExamAdapter adapter;
    public int level;
    public boolean isPractice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_2);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);

        int payment_status = preferences.getInt("payment_status", 0);
        int ad_status = preferences.getInt("ad_status", 0);
        // Banner ads only for unpaid users while ads are enabled
        if (payment_status != 1 && ad_status == 1) {
            AdView topAdView = findViewById(R.id.adViewTop);
            topAdView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            topAdView.loadAd(builder.build());

            AdView bottomAdView = findViewById(R.id.adViewBottom);
            bottomAdView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder_2 = new AdRequest.Builder();
            bottomAdView.loadAd(builder_2.build());
        }

        isPractice = getIntent().getBooleanExtra("isPractice", false);
        level = getIntent().getIntExtra("level", 0);
        presenter = new ExamPresenter();

        adapter = new ExamAdapter(new ArrayList<>(),10, this, isPractice);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // FLAG_SECURE keeps the window content out of screenshots and blanks its preview in the
        // recent apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Issued last, after the adapter is attached, so a reply has a list to fill.
        presenter.loadExams(this, null, level);
    }

    @Override
    public void onExamsLoaded(List<Pq_Exam_Result> result, Pq_Exam_Response meta) {
        if (result != null) {
            // The list is replaced, not appended, so a second delivery shows only the newest
            // exams. The cast requires the presenter to hand over an ArrayList; any other List
            // type throws ClassCastException.
            adapter.exams = (ArrayList<Pq_Exam_Result>) result;
            adapter.notifyDataSetChanged();
        } else {
            // Finishing before PageNotFound starts keeps this screen off the back stack.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onExamsError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

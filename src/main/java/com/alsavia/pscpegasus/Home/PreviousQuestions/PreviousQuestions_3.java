/*
 * Lists the years available for one exam, taken from the pqexam_id and pqexam extras, under a
 * header showing the exam name. Setup follows the other list screens: optional banner ads, an
 * empty YearAdapter that carries the exam id, exam name and practice flag, and a single load
 * request. onYearsLoaded either replaces the list or sends the user to PageNotFound. onClickParent
 * skips the year choice and opens question-number selection with only the exam id set.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.remote.questions.YearAdapter;
import app.home.loader.remote.questions.YearPresenter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.Pq_Year_Response;
import com.alsavia.pscpegasus.Model.Pq_Year_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_3 extends BaseActivity implements YearPresenter.YearCallback {
    public CircularProgressBar progressBar;
    public YearPresenter presenter;
    public YearAdapter adapter;
    public String examId, examName;
    public boolean isPractice;
    public TextView subParentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_3);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        examId = getIntent().getStringExtra("pqexam_id");
        examName = getIntent().getStringExtra("pqexam");
        isPractice = getIntent().getBooleanExtra("isPractice", false);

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

        // Hidden only when isPractice was passed as true; since the extra defaults to false,
        // parentLyt stays visible otherwise.
        if (isPractice) {
            findViewById(R.id.parentLyt).setVisibility(View.GONE);
        }

        presenter = new YearPresenter();
        adapter = new YearAdapter(new ArrayList<Pq_Year_Result>(), this, examId, examName, isPractice);
        subParentView = findViewById(R.id.subParent);
        subParentView.setText(examName);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Requested only after the adapter is attached, so a reply has a list to fill.
        presenter.loadYears(this, examId, null);
    }

    @Override
    public void onYearsLoaded(List<Pq_Year_Result> result, Pq_Year_Response meta) {
        if (result != null) {
            // Replaces the whole list; the cast needs an ArrayList from the presenter, or it
            // throws ClassCastException.
            adapter.years = (ArrayList<Pq_Year_Result>) result;
            adapter.notifyDataSetChanged();
        } else {
            // A null list counts as no data: this screen closes and PageNotFound opens in its
            // place, so going back from there skips it.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickParent(View view) {
        Intent intent = new Intent(this, SelectQuestionNumber.class);
        intent.putExtra("pqexam_id", examId);
        // The (String) cast selects the putExtra(String, String) overload, because a bare null
        // would match several overloads and not compile. Year and district are stored as explicit
        // null strings.
        intent.putExtra("pqyear_id", (String) null);
        intent.putExtra("pqdist_id", (String) null);
        intent.putExtra("mode",0);
        intent.putExtra("count_type",8);
        startActivity(intent);
    }

    @Override
    public void onYearsError(String message) {
        // Any load error closes this screen and opens ConnectionFail; the spinner is left as it is
        // because the screen is going away.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

/*
 * Lists the districts for one exam in one year, using the exam and year ids and names from the
 * intent, and shows "exam in year" as the header. Setup matches the other list screens: optional
 * banner ads, an empty DistrictAdapter given the year id, exam id and practice flag, then one load
 * request. Its reply either replaces the list or leads to PageNotFound. onClickParent opens
 * question-number selection with the exam and year set and no district.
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

import app.home.loader.remote.questions.DistrictAdapter;
import app.home.loader.remote.questions.DistrictPresenter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.Pq_Districts_Response;
import com.alsavia.pscpegasus.Model.Pq_Districts_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_4 extends BaseActivity implements DistrictPresenter.DistrictCallback {
    public String yearId, examId, examName, yearName;
    public CircularProgressBar progressBar;
    public DistrictPresenter presenter;
    public DistrictAdapter adapter;
    public TextView subParentView;
    public boolean isPractice;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_4);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        yearId = getIntent().getStringExtra("pqyear_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearName = getIntent().getStringExtra("pqyear");
        examName = getIntent().getStringExtra("pqexam");
        isPractice = getIntent().getBooleanExtra("isPractice",false);

        subParentView = findViewById(R.id.subParent);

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

        // parentLyt stays visible unless isPractice is true; the extra defaults to false.
        if (isPractice){
            findViewById(R.id.parentLyt).setVisibility(View.GONE);
        }
        
        presenter = new DistrictPresenter();
        adapter = new DistrictAdapter(new ArrayList<Pq_Districts_Result>(), this, yearId,examId,isPractice);
        // This is plain string concatenation, so a missing extra prints as "null": a missing
        // pqyear gives "<exam> in null".
        subParentView.setText(examName + " in " + yearName);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Issued after the adapter is attached, so the reply has a list to fill.
        presenter.loadDistricts(this, examId, yearId, null);
    }

    @Override
    public void onDistrictsLoaded(List<Pq_Districts_Result> result, Pq_Districts_Response meta) {
        if (result != null) {
            // Replaces the list wholesale; the cast requires an ArrayList from the presenter,
            // otherwise it throws ClassCastException.
            adapter.districts = (ArrayList<Pq_Districts_Result>) result;
            adapter.notifyDataSetChanged();
        } else {
            // Finishing first keeps this screen off the back stack behind PageNotFound.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickParent(View view) {
        Intent intent = new Intent(this, SelectQuestionNumber.class);
        // Unlike the exam-level shortcut in the year screen, the year id is filled in here.
        intent.putExtra("pqyear_id",yearId);
        intent.putExtra("pqexam_id",examId);
        // The cast selects putExtra(String, String); a bare null is ambiguous among the overloads
        // and does not compile.
        intent.putExtra("pqdist_id",(String) null);
        intent.putExtra("mode",0);
        intent.putExtra("count_type",8);
        startActivity(intent);
    }

    @Override
    public void onDistrictsError(String message) {
        // Load errors close the screen and open ConnectionFail; the spinner needs no reset because
        // the screen is finishing.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

/*
 * Lists the top-level subjects for a question type and level. onCreate reads payment and ad flags
 * from shared preferences and shows banner ads only for unpaid users with ads enabled. It then
 * builds an empty SubjectAdapter and a QuestionLoader and asks the loader for one of three lists,
 * chosen from intent flags. The loader answers through onSubjectsLoaded, which fills the adapter,
 * or through onError, which swaps this screen for ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pegasus.api.home.questions.QuestionLoader;
import app.pegasus.api.home.questions.SubjectAdapter;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_2 extends BaseActivity implements QuestionLoader.LoadListener {
    public SubjectAdapter adapter;
    public QuestionLoader presenter;
    public CircularProgressBar progressBar;
    /**
     * Both flags come from the intent and default to false. If both are true, the preliminary
     * branch wins because it is tested first.
     */
    public boolean isPreliminary, isLDC;
    public int level;
    public String pscType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_2);

        int instituteId, paymentStatus, adStatus;

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        paymentStatus = sharedPreferences.getInt("payment_status", 0);
        adStatus = sharedPreferences.getInt("ad_status", 0);
        pscType = getIntent().getStringExtra("pscType");

        // Ads appear only when payment_status is not 1 and ad_status is 1. Missing keys read as 0,
        // so a fresh install shows no ads.
        if (paymentStatus != 1 && adStatus == 1) {

            AdView adView = findViewById(R.id.adViewTop);
            adView.loadAd(new AdRequest(ViewUtils.createAdRequestBuilder(adView, 0)));

            AdView adViewBottom = findViewById(R.id.adViewBottom);
            adViewBottom.loadAd(new AdRequest(ViewUtils.createAdRequestBuilder(adViewBottom, 0)));
        }

        // The spinner stays visible until onSubjectsLoaded hides it. On error the activity
        // finishes instead.
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        level = getIntent().getIntExtra("level", 0);
        int questionTypeNumber = getIntent().getIntExtra("type", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        isLDC = getIntent().getBooleanExtra("isLDC", false);

        // The adapter starts with an empty list, which onSubjectsLoaded later replaces. The level,
        // type, flags and pscType are handed over here.
        adapter = new SubjectAdapter(new ArrayList<>(), this, level, questionTypeNumber, isPreliminary, isLDC, pscType);
        presenter = new QuestionLoader();

        RecyclerView recyclerView = findViewById(R.id.question_ans_2RV);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this , LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only the plain-subject branch below uses the institute id.
        instituteId = sharedPreferences.getInt("institute_id",0);
        if (isPreliminary) {
            // This screen passes 0 as the second argument. QuestionAnswer_3 passes the chosen
            // subject id in that same position.
            presenter.loadPreliminary(this, 0, questionTypeNumber);
        } else if (isLDC) {
            presenter.loadLdc(this, 0, pscType);
        } else {
            presenter.loadSubjects(this, 0, questionTypeNumber, 0, instituteId);
        }
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsResultList, SubjectsResponse response) {
        if (subjectsResultList != null){
            // The cast requires the loader to deliver an ArrayList; any other List type throws
            // ClassCastException. The list replaces the previous contents rather than being added
            // to them.
            adapter.subjectList = (ArrayList<SubjectsResult>) subjectsResultList;
            adapter.notifyDataSetChanged();
        }else {
            // A null list ends this screen and opens PageNotFound. The spinner is hidden in both
            // branches.
            finish();
            startActivity(new Intent(this , PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String err) {
        // The error text is ignored. Any failure closes this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickSubject(View view) {
        // No extras are sent, so QuestionAnswer_3 reads its defaults: sub_id, type and level 0,
        // and a null sub_name.
        startActivity(new Intent(this, QuestionAnswer_3.class));
    }
}

/*
 * Lists the subtopics under one chosen subject. The intent supplies the subject id and name, the
 * type, the level, and the preliminary and LDC flags. onCreate applies the same ad rule as the
 * subject list and loads subtopics through QuestionLoader, using the subject id as the second
 * argument. It then shows the heading "All in" followed by the subject name. Tapping the heading
 * opens SelectQuestionNumber for the whole subject with every setting forwarded. onSubjectsLoaded
 * and onError handle results as the subject list does: the list replaces the adapter's contents,
 * and a null list or an error leaves the screen.
 */
package com.alsavia.pscpegasus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pegasus.api.home.questions.QuestionLoader;
import app.pegasus.api.home.questions.SubTopicAdapter;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_3 extends BaseActivity implements QuestionLoader.LoadListener {
    public QuestionLoader presenter;
    public TextView subjectTitle;
    /**
     * These are read once in onCreate and reused by onClickParent, so their values must survive
     * until the heading is tapped.
     */
    public int type, subId,level;
    public String  subjectName;
    public CircularProgressBar progressBar;
    public SubTopicAdapter adapter;
    public boolean isPreliminary,isLDC;
    public String pscType;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        int paymentStatus, adStatus;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_3);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        paymentStatus = sharedPreferences.getInt("payment_status", 0);
        adStatus = sharedPreferences.getInt("ad_status", 0);
        pscType = getIntent().getStringExtra("pscType");

        // Ads load only when payment_status is not 1 and ad_status is 1. Both keys default to 0.
        if (paymentStatus !=1 && adStatus==1) {

            AdView adView = findViewById(R.id.adViewTop);
            adView.loadAd(new AdRequest(ViewUtils.createAdRequestBuilder(adView, 0)));

            AdView adViewBottom = findViewById(R.id.adViewBottom);
            adViewBottom.loadAd(new AdRequest(ViewUtils.createAdRequestBuilder(adViewBottom, 0)));
        }

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Missing extras fall back to 0 for numbers, false for flags and null for the name.
        subId = getIntent().getIntExtra("sub_id", 0);
        subjectName = getIntent().getStringExtra("sub_name");
        type = getIntent().getIntExtra("type", 0);
        level = getIntent().getIntExtra("level", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        isLDC = getIntent().getBooleanExtra("isLDC",false);

        adapter = new SubTopicAdapter(new ArrayList<>(),this,level,type,isPreliminary,isLDC,pscType);
        presenter = new QuestionLoader();

        subjectTitle = findViewById(R.id.subParent);

        RecyclerView recyclerView = findViewById(R.id.question_ans_3RV);
        ViewUtils.setLinearLayoutManager(RecyclerView.VERTICAL,false,recyclerView);

        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int instituteId = sharedPreferences.getInt("institute_id",0);
        // The branch order matches the subject list, so preliminary wins over LDC. Here the chosen
        // subId is passed instead of 0.
        if (isPreliminary) {
            presenter.loadPreliminary(this, subId, type);
        } else if (isLDC) {
            presenter.loadLdc(this,subId,pscType);
        } else {
            presenter.loadSubjects(this, subId, type, 0,instituteId);
        }
        // For a subject named X, the heading reads "All in X".
        subjectTitle.setText(ViewUtils.newStringBuilder("All in ").append(subjectName).toString());
    }

    public void onClickParent(View view) {
        // Forwards every value SelectQuestionNumber reads, plus two fixed values: status 1 and
        // count_type 3.
        Intent intent = new Intent(this, SelectQuestionNumber.class);
        intent.putExtra("sub_id", subId);
        intent.putExtra("level", level);
        intent.putExtra("type", type);
        intent.putExtra("status",1);
        intent.putExtra("isPreliminary",isPreliminary);
        intent.putExtra("count_type", 3);
        intent.putExtra("isLDC",isLDC);
        intent.putExtra("pscType",pscType);
        startActivity(intent);
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsResultList, SubjectsResponse response) {
        if (subjectsResultList != null){
            // The cast needs an ArrayList from the loader. The new list replaces the old one, and
            // notifyDataSetChanged redraws every row.
            adapter.subjectList = (ArrayList<SubjectsResult>) subjectsResultList;
            adapter.notifyDataSetChanged();
        }else {
            // A null list closes this screen and opens PageNotFound. The spinner is hidden
            // afterwards in either case.
            finish();
            startActivity(new Intent(this ,PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onError(String err) {
        // The message is ignored; the user is sent to ConnectionFail and this screen is closed.
        finish();
        startActivity(new Intent(this , ConnectionFail.class));
    }

    public void onClickBackto2(View view) {
        finish();
    }
}

/*
 * Lists the years available for one previous-question exam within a subject. The exam id, exam
 * name and subject id arrive as extras. The name is shown as a tappable header, and all three are
 * handed to PqYearsAdapter for the rows. PqYearsRepository fetches the years and calls back
 * onYearsLoaded or onYearsError. These either fill the list or replace the screen with
 * PageNotFound or ConnectionFail. Tapping the header skips year selection and opens
 * SelectQuestionNumber for the whole exam.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.home.previous.PqYearsAdapter;
import app.home.previous.PqYearsRepository;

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

public class Pq_Sub_3 extends BaseActivity implements PqYearsRepository.PqYearsCallback {

    public PqYearsAdapter adapter;
    public PqYearsRepository presenter;
    public CircularProgressBar progressBar;

    public String examId;
    public String examName;
    public String subId;
    public TextView subParentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_3);



        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int is_paid = prefs.getInt("payment_status", 0);
        int ad_status = prefs.getInt("ad_status", 0);
        // Banners load only for users whose payment_status is not 1 and whose ad_status is 1.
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

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The exam id and subject id are Strings and are passed as-is to the fetch and the
        // adapter; any that are missing stay null.
        examId = getIntent().getStringExtra("pqexam_id");
        examName = getIntent().getStringExtra("pqexam");
        subId = getIntent().getStringExtra("sub_id");

        presenter = new PqYearsRepository();

        // The adapter receives the exam id, name and subject so each year row can build its next
        // screen without reading this activity's fields.
        adapter = new PqYearsAdapter(new ArrayList<Pq_Year_Result>(), this, examId, examName, subId);
        subParentText = findViewById(R.id.subParent);
        // The header shows just the exam name, which onClickParent uses as the "all years" entry
        // point.
        subParentText.setText(examName);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setAdapter(adapter);
        // Years are requested for this exam within this subject; the list stays empty until
        // onYearsLoaded runs.
        presenter.fetchYears(this,examId, subId);
    }

    @Override
    public void onYearsLoaded(List<Pq_Year_Result> pq_year_results, Pq_Year_Response pq_Year_Response) {
        // A null list ends this screen and opens PageNotFound in its place; otherwise the
        // adapter's items are replaced and fully redrawn.
        if(pq_year_results != null) {
            adapter.items = (ArrayList<Pq_Year_Result>) pq_year_results;
            adapter.notifyDataSetChanged();
        }
        else{
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // The spinner is hidden in both outcomes.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onYearsError(String errorMsg) {
        // The error text is ignored; the user only sees the ConnectionFail screen.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * Opens question-count selection for the whole exam: the year and district ids are explicitly
     * null, so no year or district filter is sent.
     */
    public void onClickParent(View v){
        Intent intent = new Intent(this, SelectQuestionNumber.class);
        intent.putExtra("pqexam_id",examId);
        intent.putExtra("pqyear_id",(String)null);
        intent.putExtra("pqdist_id",(String)null);
        // The subject goes under "sub_id_string" here, while this screen itself read it from
        // "sub_id".
        intent.putExtra("sub_id_string",subId);
        // These screens always send mode 0 and count_type 2 for the exam-level and year-level
        // shortcuts.
        intent.putExtra("mode",0);
        intent.putExtra("count_type",2);
        startActivity(intent);
    }
}

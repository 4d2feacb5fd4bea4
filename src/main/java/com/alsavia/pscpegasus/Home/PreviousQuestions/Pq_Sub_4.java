/*
 * Lists the districts for one exam in one year within a subject. The ids and display names arrive
 * as extras, and the header reads "<exam> in <year>". PqDistrictsRepository fetches the list and
 * reports through onDistrictsLoaded or onDistrictsError. These fill the adapter or replace the
 * screen with PageNotFound or ConnectionFail. Tapping the header opens SelectQuestionNumber for
 * that exam and year across all districts, with the district id sent as null.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.home.previous.PqDistrictsAdapter;
import app.home.previous.PqDistrictsRepository;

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

public class Pq_Sub_4 extends BaseActivity implements PqDistrictsRepository.PqDistrictsCallback {

    public PqDistrictsAdapter adapter;
    public PqDistrictsRepository presenter;
    public CircularProgressBar progressBar;

    public String yearId;
    public String yearName;
    public String examName;
    public String examId;
    public String subId;
    public TextView subParentText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_4);


        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int is_paid = prefs.getInt("payment_status", 0);
        int ad_status = prefs.getInt("ad_status", 0);
        // Ads follow the same rule as the sibling screens: unpaid (payment_status not 1) and
        // ad_status exactly 1.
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
        // The year and exam ids are used for fetching and forwarding, while yearName and examName
        // are used only for the header text.
        yearId = getIntent().getStringExtra("pqyear_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearName = getIntent().getStringExtra("pqyear");
        examName = getIntent().getStringExtra("pqexam");
        // The header view is looked up here but only given text once the names are known, a few
        // lines below.
        subParentText = findViewById(R.id.subParent);
        subId= getIntent().getStringExtra("sub_id");
        presenter = new PqDistrictsRepository();

        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The adapter is given the exam, year and subject ids so each district row can pass all
        // three plus its own district on.
        adapter = new PqDistrictsAdapter(new ArrayList<Pq_Districts_Result>(), this, yearId, examId, subId);
        // With examName "A" and yearName "B" this shows "A in B"; a missing extra is a null String
        // and is concatenated as the text "null".
        subParentText.setText(examName + " in " + yearName);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ViewUtils.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);
        // Districts are filtered by exam, year and subject together; the list is empty until the
        // callback replaces it.
        presenter.fetchDistricts(this, examId, yearId, subId);
    }

    @Override
    public void onDistrictsLoaded(List<Pq_Districts_Result> pq_districts_results, Pq_Districts_Response pq_Districts_Response) {
        // A null result finishes this screen and opens PageNotFound; a non-null list replaces the
        // adapter items wholesale.
        if(pq_districts_results != null) {
            adapter.items = (ArrayList<Pq_Districts_Result>) pq_districts_results;
            adapter.notifyDataSetChanged();
        }
        else{
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // The spinner is hidden whether the list loaded or the screen is leaving.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDistrictsError(String errorMsg) {
        // Finishing first removes this screen from the back stack before ConnectionFail appears.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Requests questions for the chosen exam and year with no district filter, unlike Pq_Sub_3,
     * which leaves the year null as well.
     */
    public void onClickParent(View v){
        Intent intent = new Intent(this, SelectQuestionNumber.class);
        intent.putExtra("pqyear_id",yearId);
        intent.putExtra("pqexam_id",examId);
        intent.putExtra("pqdist_id",(String)null);
        intent.putExtra("sub_id_string",subId);
        // Same fixed mode 0 and count_type 2 as the year-level shortcut in Pq_Sub_3.
        intent.putExtra("mode",0);
        intent.putExtra("count_type",2);
        startActivity(intent);
    }
}

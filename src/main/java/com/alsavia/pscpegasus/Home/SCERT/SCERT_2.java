/*
 * Lists the top-level subjects for one class and type. onCreate may show banner ads, wires an
 * empty SubjectsAdapter into a vertical list and asks SubjectsRepository for the subjects with
 * this activity as the callback. onSubjectsLoaded then fills the adapter or leaves for
 * PageNotFound, and showError leaves for ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.SCERT;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.subjects.SubjectsAdapter;
import app.subjects.SubjectsRepository;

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

public class SCERT_2 extends BaseActivity implements SubjectsRepository.SubjectsCallback {

    public SubjectsAdapter adapter;
    public SubjectsRepository presenter;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_2);

        SharedPreferences prefs=getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);

        int pay_status=prefs.getInt("payment_status",0);
        int ad_status=prefs.getInt("ad_status",0);

        // Ads load only when payment_status is not 1 and ad_status is 1. Both preferences default
        // to 0, so with nothing stored no ad is requested.
        if (pay_status != 1 && ad_status == 1) {

            AdView mAdView = findViewById(R.id.adViewTop);

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);


            // The same variable is reused for the bottom banner, and each banner gets its own
            // request.
            mAdView = findViewById(R.id.adViewBottom);

            mAdView.setVisibility(View.VISIBLE);
            adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

        }

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        int cls = getIntent().getIntExtra("cls", 0);
        int type = getIntent().getIntExtra("type", 0);

        adapter = new SubjectsAdapter(new ArrayList<SubjectsResult>(), this, cls, type);
        presenter = new SubjectsRepository();

        RecyclerView recyclerView = findViewById(R.id.scert_2RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int inst_id=prefs.getInt("institute_id",0);
        // 0 is passed in the slot where SCERT_3 passes the chosen subject id. The institute id
        // defaults to 0 when none is stored.
        presenter.loadSubjects(this, 0, type, cls,inst_id);

    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {

        if (subjects != null) {

            // Replaces the adapter's list rather than appending to it. The cast holds only if the
            // repository hands over an ArrayList; any other List type throws ClassCastException.
            adapter.subjects = (ArrayList<SubjectsResult>) subjects;
            adapter.notifyDataSetChanged();

        } else {

            // A null list closes this screen and opens PageNotFound. The progress bar below is
            // hidden in either case.
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);

        }

        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showError(String error) {

        // Any load error replaces this screen with ConnectionFail.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);

    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickScert_2(View view) {

        Intent intent = new Intent(this, SCERT_3.class);

        startActivity(intent);
    }

}

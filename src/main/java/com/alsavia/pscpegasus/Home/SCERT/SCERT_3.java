/*
 * Lists the entries under the subject chosen on the previous screen and offers a shortcut to
 * question ranges for that subject as a whole. It repeats SCERT_2's ad, list and loading flow, but
 * asks SubjectsRepository for the children of sub_id and shows them through a SubjectsGridAdapter.
 * onClickParent starts SelectQuestionNumber for this subject and class. The bookmark listener
 * methods are present but do nothing.
 */
package com.alsavia.pscpegasus.Home.SCERT;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;
import app.subjects.SubjectsGridAdapter;
import app.subjects.SubjectsRepository;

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

public class SCERT_3 extends BaseActivity implements SubjectsRepository.SubjectsCallback , BookmarkRequester.BookmarkListener {

    public TextView subTitle;
    public SubjectsGridAdapter adapter;
    public SubjectsRepository presenter;
    public CircularProgressBar progressBar;

    public String sub_name;
    /**
     * Kept as fields because onClickParent forwards them after onCreate has returned.
     */
    public int sub_id, cls;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_3);

        SharedPreferences prefs=getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);

        int pay_status=prefs.getInt("payment_status",0);
        int ad_status=prefs.getInt("ad_status",0);

        if (pay_status != 1 && ad_status == 1) {

            AdView mAdView = findViewById(R.id.adViewTop);

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);


            mAdView = findViewById(R.id.adViewBottom);

            mAdView.setVisibility(View.VISIBLE);
            adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

        }

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        sub_id = getIntent().getIntExtra("sub_id", 0);
        sub_name = getIntent().getStringExtra("sub_name");

        int type = getIntent().getIntExtra("type", 0);
        cls = getIntent().getIntExtra("cls", 0);

        adapter = new SubjectsGridAdapter(new ArrayList<>(), this, cls, type);
        presenter = new SubjectsRepository();

        subTitle = findViewById(R.id.subParent);

        RecyclerView recyclerView = findViewById(R.id.scert_3RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int inst_id=prefs.getInt("institute_id",0);
         // Unlike SCERT_2, this sends the chosen sub_id, so the repository is asked for that
         // subject's entries.
         presenter.loadSubjects(this, sub_id, type, cls,inst_id);
        // Shows "All in null" when the intent carries no sub_name.
        subTitle.setText("All in " + sub_name);

    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {

        if (subjects != null) {

            // Same replace-and-cast rule as the subject list screen: the repository must hand over
            // an ArrayList.
            adapter.subjects = (ArrayList<SubjectsResult>) subjects;
            adapter.notifyDataSetChanged();

        } else {

            // A null list closes this screen and opens PageNotFound, and the progress bar is
            // hidden afterwards either way.
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);

        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Bookmark status and bookmark errors are ignored on this screen.
     */
    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showError(String error) {

        // Any subject load error replaces this screen with ConnectionFail.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);

    }

    public void onClickScert(View view) {
        finish();
    }

    public void onClickParent(View view) {

        Intent intent = new Intent(this, SelectQuestionNumber.class);
        intent.putExtra("sub_id", sub_id);
        intent.putExtra("cls", cls);
        // status 1 and count_type 1 make SelectQuestionNumber send its by-class count request with
        // this subject and class. Level, course and past-question extras are left unset, so they
        // read back as 0 or null there.
        intent.putExtra("status", 1);
        intent.putExtra("count_type", 1);
        startActivity(intent);

    }

}

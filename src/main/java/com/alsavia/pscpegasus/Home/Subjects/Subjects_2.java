/*
 * Lists the subjects under one parent subject, given by "sub_id", under a heading built from
 * "sub_name". It shows the same conditional banner ads as the top-level subject screen. The
 * children are fetched through SubjectsRepository with this activity as the callback, and
 * onSubjectsLoaded fills the list. onClickParent moves on from the parent itself: to the class
 * screen for types 15 and 16, and to the topic list otherwise.
 */
package com.alsavia.pscpegasus.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.subjects2.SubjectsListAdapter;
import app.subjects2.SubjectsRepository;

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

public class Subjects_2 extends BaseActivity implements SubjectsRepository.SubjectsCallback {

    /**
     * The parent subject whose children are listed. It is 0 when the extra is absent, which is the
     * top level.
     */
    public int subId;
    public String subName;
    public TextView subParentText;
    public CircularProgressBar progressBar;
    public SubjectsListAdapter adapter;
    public SubjectsRepository repository;
    public int type;

    /**
     * Sends status 1 with the parent's sub_id and type. For example, type 15 opens Class with
     * sub_id 7, while type 3 opens Subjects_3 with the same extras.
     */
    public void onClickParent(View v){
        Intent intent = new Intent(this,type==15||type==16 ? com.alsavia.pscpegasus.Home.Class.Class.class:Subjects_3.class);
        intent.putExtra("status",1);
        intent.putExtra("sub_id",subId);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    public void onClickSubjects(View v){finish();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_2);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int subStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);

        // Same rule as the other subject screens: banners load only when payment_status is not 1
        // and ad_status is 1.
        if(subStatus !=1 && adStatus ==1){
            AdView adViewTop = (AdView) findViewById(R.id.adViewTop);
            AdRequest.Builder adRequest = ViewUtils.createAdRequestBuilder(adViewTop, 0);
            adViewTop.loadAd(new AdRequest(adRequest));
            AdView adViewBottom = (AdView) findViewById(R.id.adViewBottom);
            AdRequest.Builder adRequest2 = ViewUtils.createAdRequestBuilder(adViewBottom, 0);
            adViewBottom.loadAd(new AdRequest(adRequest2));
        }
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        subId = getIntent().getIntExtra("sub_id",0);
        subName = getIntent().getStringExtra("sub_name");
        type = getIntent().getIntExtra("type",0);
        adapter = new SubjectsListAdapter(new ArrayList<>(),this,type);
        repository = new SubjectsRepository();
        subParentText = findViewById(R.id.subParent);
        RecyclerView subjects_2RV = findViewById(R.id.subjects_2RV);
        ViewUtils.setVerticalLayoutManager(RecyclerView.VERTICAL,false,subjects_2RV);
        subjects_2RV.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int instId = sharedPreferences.getInt("institute_id", 0);
        // Passes the current subId as the parent, type as the course type, and 0 for the class.
        repository.fetchSubjects(this,subId,type,0,instId);
        // The heading reads "All in " followed by the parent's name.
        subParentText.setText(ViewUtils.createStringBuilder("All in ").append(subName).toString());
    }

    @Override
    public void onError(String error) {
        finish ();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
        if(subjects!=null){
            // The cast needs an ArrayList. The adapter's list is swapped out and redrawn in full.
            adapter.subjects = (ArrayList<SubjectsResult>)subjects;
            adapter.notifyDataSetChanged();
        }else{
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Lists the subjects of one type for the stored institute. onCreate builds an empty
 * SubjectsAdapter with the type from the intent, then asks SubjectsPresenter to load subjects,
 * passing this activity as the view to report to. onSubjectsLoaded fills the list or, for a null
 * list, swaps this screen for PageNotFound; onError swaps it for ConnectionFail. The progress bar
 * shown at the start is hidden once a result arrives.
 */
package com.alsavia.pscpegasus.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.network.loader.shared.SubjectsAdapter;
import app.home.network.loader.shared.SubjectsPresenter;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class VideosSub_1 extends BaseActivity implements SubjectsPresenter.SubjectsView {

    public CircularProgressBar progressBar;
    public SubjectsAdapter adapter;
    public SubjectsPresenter presenter;
    public SubjectsResult subject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_1);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // The type defaults to 0 and is given both to the adapter and to the load request.
        int type = getIntent().getIntExtra("type", 0);

        subject = new SubjectsResult();
        adapter = new SubjectsAdapter(new ArrayList<>(), VideosSub_1.this, type);
        presenter = new SubjectsPresenter();

        RecyclerView videos_sub_1RV = findViewById(R.id.videos_sub_1RV);
        videos_sub_1RV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videos_sub_1RV.setAdapter(adapter);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // The institute id is 0 when none is stored.
        int insId = preferences.getInt("institute_id", 0);

        // load subjects of this type for the institute
        presenter.loadSubjects(this, 0, type, 0, insId);
    }

    @Override
    public void onError(String msg) {
        finish();
        startActivity(new Intent(VideosSub_1.this, ConnectionFail.class));
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsList, SubjectsResponse response) {
        // The whole response is serialised with Gson only for the log line below.
        String responseJson = new Gson().toJson(response);
        if(subjectsList != null){
            // The adapter's list is replaced rather than appended to, then redrawn.
            adapter.subjectsList = (ArrayList<SubjectsResult>) subjectsList;
            adapter.notifyDataSetChanged();
        }else{
            // A null list closes this screen and opens PageNotFound, whereas an empty list still
            // shows an empty screen.
            finish();
            startActivity(new Intent(VideosSub_1.this, PageNotFound.class));
        }
        Log.e("TAG", "onCreate: sub: "+subject.getSub_name()+"   respo: "+responseJson);
        // Runs on both branches, including after finish().
        progressBar.setVisibility(View.GONE);
    }

    public void onClickBack(View view) {
        finish();
    }


}

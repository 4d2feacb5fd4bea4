/*
 * Loads the subjects for the sub_id and type extras of the launching intent and lists them
 * vertically under the heading "All in" plus the sub_name extra. onCreate attaches an adapter that
 * starts empty, then asks SubjectsPresenter for data, passing the institute id kept in shared
 * preferences. The presenter answers through showSubjects, which fills the adapter, or through
 * showError. A null list or an error closes this screen and opens PageNotFound or ConnectionFail
 * in its place.
 */
package com.alsavia.pscpegasus.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.core.feature.subjects.SubjectsAdapter;
import com.exam.core.feature.subjects.SubjectsPresenter;
import com.google.gson.Gson;
import app.util.ViewUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class VideosSub_2 extends BaseActivity implements SubjectsPresenter.SubjectsListener {

    public TextView subParentView;
    public SubjectsResult subject;
    public SubjectsAdapter adapter;
    public SubjectsPresenter loader;
    public CircularProgressBar progressBar;
    public int subId;
    public String subName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_2);

        progressBar = findViewById(R.id.circularProgressBar);
        // Stays visible until showSubjects hides it; showError leaves it up because the screen is
        // closing anyway.
        progressBar.setVisibility(View.VISIBLE);

        subId = getIntent().getIntExtra("sub_id", 0);
        subName = getIntent().getStringExtra("sub_name");

        // Absent extras read as 0, both here and for sub_id. The type goes to both the adapter and
        // the presenter.
        int type = getIntent().getIntExtra("type", 0);

        Log.e("Videosub_2", "onCreate: type: " + type);


        subject = new SubjectsResult();

        adapter = new SubjectsAdapter(new ArrayList<SubjectsResult>(), this, type);
        loader = new SubjectsPresenter();

        subParentView = findViewById(R.id.subParent);

        RecyclerView videosRV = findViewById(R.id.videos_sub_2RV);
        ViewUtils.setupLayoutManager(LinearLayoutManager.VERTICAL, false, videosRV);
        videosRV.setAdapter(adapter);

        // Block screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // This is 0 when no institute id has been saved.
        int instituteId = preferences.getInt("institute_id", 0);

        // Answers come back through showSubjects or showError, since this activity is the
        // listener.
        loader.load(this, subId, type, 0, instituteId);

        subParentView.setText(ViewUtils.builder("All in ").append(subName).toString());


    }

    @Override
    public void showSubjects(List<SubjectsResult> subList, SubjectsResponse videoSubResponse) {

        String responseJson = new Gson().toJson(videoSubResponse);

        if (subList != null) {
            // Swaps in the whole new list and redraws every row. The cast expects the presenter to
            // hand over an ArrayList and throws ClassCastException for any other List.
            adapter.subjectList = (ArrayList<SubjectsResult>) subList;
            adapter.notifyDataSetChanged();
        } else {
            // finish only marks this activity for closing, so the next line still runs, and going
            // back from PageNotFound will not return here.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }


        Log.e("TAG", ViewUtils.builder("onCreate: sub: ").append(subject.getSub_name()).append("   respo: ").append(responseJson).toString());

        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickParent(View view) {
        // Opens Videos with only sub_id and leaves this screen below it on the back stack.
        Log.e("TAG", ViewUtils.builder("onClickParent: ").append(subId).toString());
        Intent intent = new Intent(this, Videos.class);
        intent.putExtra("sub_id", subId);
        startActivity(intent);
    }


}

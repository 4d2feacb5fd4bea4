/*
 * Shows a list of subjects in a vertical RecyclerView, fetched through SubjectsRequester using the
 * launching intent's "type" extra and the stored institute id. onCreate builds an empty adapter
 * and sends the request, and the requester answers through onSubjects or onFailure on this
 * activity. A list from onSubjects replaces the adapter's items in place. A null list replaces
 * this screen with PageNotFound, and a failure replaces it with ConnectionFail. The progress bar
 * shown in onCreate is hidden only when onSubjects runs.
 */
package com.alsavia.pscpegasus.Home.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.feature.capsule.SubjectsAdapter;
import app.home.loader.feature.capsule.SubjectsRequester;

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

public class Capsule extends BaseActivity implements SubjectsRequester.SubjectsListener {

    public SubjectsRequester subjectsPresenter;
    public SubjectsResult subject;
    public SubjectsAdapter subjectsAdapter;
    public CircularProgressBar progressBar;

    @Override
    public void onSubjects(List<SubjectsResult> subjects, SubjectsResponse response) {

        // The whole response is turned into JSON only for the log line at the end.
        Gson gson = new Gson();
        String json = gson.toJson(response);
        if (subjects != null) {
            // Swapping the adapter's list field and then notifying redraws every row; the cast
            // needs the requester to hand back an ArrayList, or it throws ClassCastException.
            subjectsAdapter.items = (ArrayList<SubjectsResult>) subjects;
            subjectsAdapter.notifyDataSetChanged();
        } else {
            // finish() comes first, so this activity leaves the back stack and Back from
            // PageNotFound does not return to it.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        progressBar.setVisibility(View.GONE);

        Log.e("TAG", "onCreate: sub: "+ subject.getSub_name()+"   respo: "+json );
    }

    @Override
    public void onFailure(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Starts Capsule_2 with no extras, so there "type" and "sub_id" read as 0 and the name and
     * icon as null.
     */
    public void onClickCapsule_2(View view) {
        startActivity(new Intent(this, Capsule_2.class));

    }


    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule);

        // "type" is 0 when the extra is absent; the same value goes to the adapter and to the
        // request.
        int type = getIntent().getIntExtra("type",0);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        subject = new SubjectsResult();
        subjectsAdapter = new SubjectsAdapter(new ArrayList<SubjectsResult>(), this, type);
        subjectsPresenter = new SubjectsRequester();

        RecyclerView recyclerView = findViewById(R.id.capsuleRV);

        /**set layout manager to coordinate recyclerview**/
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(subjectsAdapter);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int instituteId = sharedPreferences.getInt("institute_id", 0);
        // Asks with parent subject id 0 and class argument 0; the answer comes back through
        // onSubjects or onFailure on this listener.
        subjectsPresenter.load(this,0,type,0, instituteId);

    }
}

/*
 * Shows the child subjects of one parent subject, chosen by the "sub_id" extra, under a header
 * with the parent's name and icon. onCreate reads the intent extras, loads the icon with Picasso,
 * builds an empty SubjectsParentAdapter and asks SubjectsRequester for the children. The listener
 * callbacks then fill the list, or swap this screen for PageNotFound on a null list or
 * ConnectionFail on failure. Tapping the header opens Capsule_3 for the same parent id with status
 * 1, while the back handler only closes the screen.
 */
package com.alsavia.pscpegasus.Home.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.feature.capsule.SubjectsParentAdapter;
import app.home.loader.feature.capsule.SubjectsRequester;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Capsule_2 extends BaseActivity implements SubjectsRequester.SubjectsListener {

    public SubjectsRequester subjectsPresenter;
    public SubjectsResult subject;
    public SubjectsParentAdapter subjectsAdapter;
    public TextView titleText;
    public CircularProgressBar progressBar;
    /**
     * subId is used twice: by the request in onCreate and by onClickParent; it is 0 when the extra
     * is missing.
     */
    public int subId;
    public String subName, iconUrl;
    public ImageView iconView;
    public RelativeLayout parentLayout;

    @Override
    public void onSubjects(List<SubjectsResult> subjects, SubjectsResponse response) {

        Gson gson = new Gson();
        String json = gson.toJson(response);
        if (subjects != null) {

            // Same in-place swap as the top-level list: the cast needs an ArrayList, and notifying
            // redraws every row.
            subjectsAdapter.items = (ArrayList<SubjectsResult>) subjects;
            subjectsAdapter.notifyDataSetChanged();
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // Hides the header block in the same null case that has already begun finishing this
        // screen.
        if(subjects == null) {
            parentLayout.setVisibility(View.GONE);
        }

        Log.e("TAG", "onCreate: sub: "+ subject.getSub_name()+"   respo: "+json );
        // Runs after either branch, so the spinner is hidden whether or not a list arrived.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_2);


        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // "type" and "sub_id" default to 0, while "sub_name" and "icon" are null when absent; a
        // null name makes the title read "All in null".
        int type = getIntent().getIntExtra("type",0);
        subId = getIntent().getIntExtra("sub_id",0);
        subName = getIntent().getStringExtra("sub_name");
        iconUrl = getIntent().getStringExtra("icon");

        subject = new SubjectsResult();
        subjectsAdapter = new SubjectsParentAdapter(new ArrayList<SubjectsResult>(), this, type);
        subjectsPresenter = new SubjectsRequester();

        titleText = findViewById(R.id.subParent);
        parentLayout = findViewById(R.id.parent);
        iconView = findViewById(R.id.allin_icon);

        // The "icon" extra is a file name appended to a fixed upload path; Picasso fills iconView
        // later, and the null callback means neither success nor failure is reported here.
        Picasso.get().load("https://files.example/my/uploads/subject/crop/" + iconUrl).into(iconView,null);

        RecyclerView recyclerView = findViewById(R.id.capsule_2RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(subjectsAdapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int instituteId = sharedPreferences.getInt("institute_id", 0);
        // The parent subject id selects which children are loaded, and the class argument stays 0.
        subjectsPresenter.load(this, subId,type,0, instituteId);

        // String concatenation builds the header; for example, sub_name "Physics" gives "All in
        // Physics".
        titleText.setText("All in "+ subName);
    }
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Forwards the parent id with status 1; Capsule_3 passes status straight into its requests and
     * uses 0 when it is absent.
     */
    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: "+ subId);
        Intent intent = new Intent(this, Capsule_3.class);
        intent.putExtra("sub_id", subId);
        intent.putExtra("status", 1);
        startActivity(intent);
    }
}

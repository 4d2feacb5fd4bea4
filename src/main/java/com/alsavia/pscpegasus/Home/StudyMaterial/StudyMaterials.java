/*
 * Lists the study materials for the stored institute and user on today's date. An empty adapter is
 * attached to a vertical list first. The institute and user ids saved in shared preferences are
 * then sent to the server with the date. StudyMaterialCallback receives the response, along with
 * the presenter and this activity as the view.
 */
package com.alsavia.pscpegasus.Home.StudyMaterial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.studymaterial.StudyMaterialAdapter;
import app.studymaterial.StudyMaterialCallback;
import app.studymaterial.StudyMaterialsContract;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util.ViewUtils;

public class StudyMaterials extends BaseActivity implements StudyMaterialsContract.StudyMaterialsView {

    public StudyMaterialAdapter adapter;
    public CircularProgressBar progressBar;
    public StudyMaterialsContract presenter;

    /**
     * Closes this screen and returns to the activity below it.
     */
    public void onClickSubjects_2(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_materials);
        // Keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The list starts empty so the RecyclerView has an adapter before the response arrives.
        adapter = new StudyMaterialAdapter(new ArrayList<>(), this);
        RecyclerView subjectsRV = findViewById(R.id.subjectsRV);
        ViewUtils.setVerticalLayoutManager(RecyclerView.VERTICAL, false, subjectsRV);
        subjectsRV.setAdapter(adapter);
        // Both ids come from the "user_and_institute_id" preferences. Either one reads as 0 if it
        // was never stored, and that 0 is sent to the server as it is.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int instId = sharedPreferences.getInt("institute_id", 0);
        int userId = sharedPreferences.getInt("user_id", 0);
        // The date is formatted in English, for example 2024-03-07, so the server gets ASCII digits
        // whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        presenter = new StudyMaterialsContract();
        // The callback fills the adapter with the notes for today's date
        ApiClient.getInstance().create(ApiService.class).getStudyMaterial("YOUR_API_KEY", instId, date, userId).enqueue(new StudyMaterialCallback(presenter, this));

    }
}

/*
 * Shows the subjects for one course type, given by the "type" extra, with audio lists chosen by
 * "is_audio". Banner ads load only for unpaid users while ads are switched on. Types 15 and 16
 * call their API endpoints directly, and every other type goes through SubjectsRepository. In each
 * case this activity is the callback target, receiving lists in onSubjectsLoaded and failures in
 * onError.
 */
package com.alsavia.pscpegasus.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.network.ApiClient;
import app.network.ApiService;
import app.subjects2.SubjectsAdapter;
import app.subjects2.SubjectsFetchCallback;
import app.subjects2.SubjectsReloadCallback;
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

public class Subjects extends BaseActivity implements SubjectsRepository.SubjectsCallback {

    public CircularProgressBar progressBar;
    public SubjectsAdapter adapter;

    public void onClickHome(View v) {
        finish();
    }

    public void onClickSubjects_2(View v) {
        // All subjects: the top level (sub_id 0) of this screen's type.
        startActivity(new Intent(this, Subjects_2.class).putExtra("sub_name", "subjects").putExtra("type", adapter.type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The course type comes from the launching intent. It is 0 when absent, which sends the
        // fetch through the repository branch below.
        int type = getIntent().getIntExtra("type", 0);
        boolean isAudio = getIntent().getBooleanExtra("is_audio", false);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int subStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);

        // Ads load only when payment_status is not 1 and ad_status is 1. For example,
        // payment_status 0 with ad_status 1 loads both banners, while payment_status 1 shows none.
        // Missing values read as 0, so by default no ads load.
        if(subStatus !=1 && adStatus ==1){
            AdView adViewTop = (AdView) findViewById(R.id.adViewTop);
            AdRequest.Builder adRequest = ViewUtils.createAdRequestBuilder(adViewTop, 0);
            adViewTop.loadAd(new AdRequest(adRequest));
            AdView adViewBottom = (AdView) findViewById(R.id.adViewBottom);
            AdRequest.Builder adRequest2 = ViewUtils.createAdRequestBuilder(adViewBottom, 0);
            adViewBottom.loadAd(new AdRequest(adRequest2));
        }
        adapter = new SubjectsAdapter(new ArrayList<>(), this, type, isAudio);

        RecyclerView recyclerView = findViewById(R.id.subjectsRV);
        ViewUtils.setVerticalLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Fetch subjects for the selected course type
        int instId = sharedPreferences.getInt("institute_id", 0);
        int userId = sharedPreferences.getInt("user_id", 0);

        SubjectsRepository repository = new SubjectsRepository();
        // Type 15 uses the endpoints named public, taking the audio list when isAudio is true.
        // Type 16 uses the private ones: getInstPrivateSubjects for audio and the video endpoint
        // otherwise. Type 16 is also answered by SubjectsReloadCallback rather than
        // SubjectsFetchCallback.
        if(type==15){
            ApiService api= ApiClient.getInstance().create(ApiService.class);
            (isAudio?api.getInstPublicAudioSubjects("YOUR_API_KEY",userId,instId):api.getInstPublicSubjects("YOUR_API_KEY",userId,instId)).enqueue(new SubjectsFetchCallback(repository,this));
        }else if(type==16){
            ApiService api=ApiClient.getInstance().create(ApiService.class);
            (isAudio?api.getInstPrivateSubjects("YOUR_API_KEY",userId,instId):api.getInstPrivateSubjectsVideo("YOUR_API_KEY",userId,instId)).enqueue(new SubjectsReloadCallback(repository,this));
        }else {
            // Passes 0 for the parent subject and the class, with the course type.
            repository.fetchSubjects(this, 0, type, 0, instId);
        }
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
        // A null list means there is nothing to show for this type, so the page-not-found screen
        // replaces this one.
        if (subjects != null) {
            // The cast requires the list to be an ArrayList. The adapter's list is replaced
            // outright and then redrawn in full with notifyDataSetChanged.
            adapter.subjects = (ArrayList<SubjectsResult>) subjects;
            adapter.notifyDataSetChanged();
        } else {
            finish ();
            startActivity(new Intent(this,PageNotFound.class));
        }
        // This runs on both branches, so the bar is hidden even while the screen is closing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        finish ();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}

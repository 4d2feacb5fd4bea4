/*
 * Lists subjects in a RecyclerView for the previous-questions flow. onCreate may load two banner
 * ads, then builds an empty PqSubjectsAdapter that holds the stored user id and the incoming
 * level. It then asks SubjectsRepository for subjects, passing the exam type and the institute id.
 * The repository reports back through onSubjectsLoaded or onError. The first fills the adapter, or
 * swaps this screen for PageNotFound when the list is null. The second swaps it for
 * ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.gms.ads.AdRequest;

import app.home.previous.PqSubjectsAdapter;
import app.subjects2.SubjectsRepository;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pq_Sub extends BaseActivity implements SubjectsRepository.SubjectsCallback, Serializable {

    public RecyclerView subjectsRecyclerView;
    public PqSubjectsAdapter subjectsAdapter;
    public SubjectsRepository presenter;
    public CircularProgressBar progressBar;

    public int examType;
    public int level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int is_paid = prefs.getInt("payment_status", 0);
        int ad_status = prefs.getInt("ad_status", 0);
        // Banners load only for users whose payment_status is not 1 and whose ad_status is exactly
        // 1; in every other case the AdViews are left without a request.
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
        subjectsRecyclerView = findViewById(R.id.subjectsRV);
        examType = getIntent().getIntExtra("type", 0);
        // The level comes from PQLevels (5, 6 or 8) and defaults to 0 if absent; it is used by the
        // adapter, not by the fetch.
        level = getIntent().getIntExtra("level",0);
        presenter = new SubjectsRepository();

        // This reads the same preference file as prefs above, so user_id and institute_id both
        // default to 0 when not stored.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id",0);
        int instiId= sharedPreferences.getInt("institute_id",0);

        // The adapter starts empty so the list can be attached before the fetch returns;
        // onSubjectsLoaded later replaces its items.
        subjectsAdapter =new PqSubjectsAdapter(new ArrayList<SubjectsResult>(),this, userId, level);

        ViewUtils.setLinearLayoutManager(RecyclerView.VERTICAL, false, subjectsRecyclerView);
        subjectsRecyclerView.setAdapter(subjectsAdapter);

        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Only examType and instiId vary here; the second and fourth arguments are fixed at 0 for
        // this screen.
        presenter.fetchSubjects(this,0,examType,0,instiId);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsResult, SubjectsResponse subjectsResponse) {
        // A null list is treated as "nothing to show": this screen is finished and PageNotFound
        // opened in its place, so back does not return here.
        if(subjectsResult != null) {
            // The adapter's list is replaced outright, not appended to, and notifyDataSetChanged
            // redraws every row.
            subjectsAdapter.items = (ArrayList<SubjectsResult>) subjectsResult;
            subjectsAdapter.notifyDataSetChanged();
        }
        else{
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // The spinner is hidden in both branches, including when the activity is already
        // finishing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMsg) {
        // On a fetch error the screen is finished before ConnectionFail starts, so back skips this
        // screen.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

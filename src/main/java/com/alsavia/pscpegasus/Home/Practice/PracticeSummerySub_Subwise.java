/*
 * Shows the subject-wise breakdown of an attempt as a list. onCreate reads the exam ids, PSC flag
 * and parent id from the intent, builds the adapter with an empty list and enqueues one of four
 * Retrofit calls, chosen by PSC mode and by whether a parent id is given. The callback hands the
 * list to showSubwiseResults, which swaps it into the adapter. The adapter also receives the user
 * and exam ids, the PSC flag and this activity as its listener.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.psc.core.ui.practiceresult.PscSubwiseCallback;
import app.psc.core.ui.practiceresult.SubwiseAdapter;
import app.psc.core.ui.practiceresult.SubwiseCallback;
import app.psc.core.ui.practiceresult.SubwisePresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.PrSummerySubDetails_Response;
import com.alsavia.pscpegasus.Model.Subwise_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PracticeSummerySub_Subwise extends BaseActivity implements SubwisePresenter.SubwiseView, SubwiseAdapter.AdapterListener {

    public RecyclerView recyclerView;
    public SubwiseAdapter adapter;
    public SubwisePresenter presenter;
    public String examId;
    public CircularProgressBar progressBar;
    public String resultJson;
    public int pscExamId;
    public boolean isPsc;
    public TextView titleView;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_summery_sub__subwise);


        recyclerView = findViewById(R.id.subsRV);
        titleView = findViewById(R.id.title);

        progressBar = findViewById(R.id.circularProgressBar);

        // A missing parent_id reads as 0, which selects the top-level calls below.
        int parentId = getIntent().getIntExtra("parent_id", 0);
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        examId = getIntent().getStringExtra("exam_id");
        isPsc = getIntent().getBooleanExtra("isPsc", false);
        resultJson = getIntent().getStringExtra("result");

        // PSC screens show an empty title.
        if (isPsc)
            titleView.setText("");

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);

        presenter = new SubwisePresenter();
        // The adapter gets parentId > 0 as a flag, true only when a parent id was passed in.
        adapter = new SubwiseAdapter(new ArrayList<>(), this, parentId > 0, this, userId, examId, isPsc, pscExamId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Log.e("PrSubSubDetails_Prsnter", "exam_id: " + examId + ", parent_id: " + parentId + ", userId: " + userId + "----------------------------");
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<PrSummerySubDetails_Response> call;
        Callback<PrSummerySubDetails_Response> callback;
        // A parent id of 0 loads the top-level subjects, otherwise the children of that parent
        if (isPsc) {
            // PSC calls are keyed on the integer pscExamId and non-PSC calls on the examId string,
            // and each side has its own callback type.
            call = parentId == 0 ? apiService.getPscSummaryParent("API_KEY_PLACEHOLDER", pscExamId, userId) : apiService.getPscSummarySub("API_KEY_PLACEHOLDER", pscExamId, parentId, userId);
            callback = new PscSubwiseCallback(presenter, this);
        } else {
            call = parentId == 0 ? apiService.getSummaryParent("API_KEY_PLACEHOLDER", examId, userId) : apiService.getSummarySub("API_KEY_PLACEHOLDER", examId, parentId, userId);
            callback = new SubwiseCallback(presenter, this);
        }
        // The request is asynchronous, and the progress bar stays up until showSubwiseResults
        // runs.
        call.enqueue(callback);


    }

    /**
     * Hides the progress bar on every reply; a null list opens the not-found page but leaves this
     * screen open underneath it.
     */
    public void showSubwiseResults(List<Subwise_Result> subwise_result) {
        progressBar.setVisibility(View.GONE);

        if (subwise_result != null) {

            // The adapter's list is replaced outright, then notifyDataSetChanged redraws every
            // row.
            adapter.subwiseResults = subwise_result;
            adapter.notifyDataSetChanged();
        } else {
            startActivity(new Intent(PracticeSummerySub_Subwise.this, PageNotFound.class));

        }
    }

    /**
     * Home only closes this screen, returning to whichever screen opened it.
     */
    public void onClickHome(View view) {
        finish();
    }
}

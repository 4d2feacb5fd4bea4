/*
 * Fetches the list of correctly answered questions for one attempt and shows it with
 * UnansweredAdapter. The isPsc extra chooses between two endpoints that take the same user id and
 * result extra but a different exam key. A successful reply replaces the adapter's list and hides
 * the progress ring. Anything else closes the screen and opens ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.CorrectAns_Response;
import com.alsavia.pscpegasus.Model.WrongAns_Result;
import com.alsavia.pscpegasus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import app.shared.common.features.practice.UnansweredAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the questions answered correctly in an attempt.
 */
public class CorrectAnswer extends BaseActivity {

    public UnansweredAdapter adapter;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_answer);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, so the answers
        // cannot be captured that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        // The ring stays visible until a usable list arrives.
        progressBar.setVisibility(View.VISIBLE);
        adapter = new UnansweredAdapter(new ArrayList<>(), this);
        RecyclerView recyclerView = findViewById(R.id.correctAnswersRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The result extra is sent as it is to whichever endpoint is chosen below.
        String result = getIntent().getStringExtra("result");
        SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sp.getInt("user_id", 0);
        // PSC attempts are keyed by the int psc_exam_id, others by the string exam_id; a missing
        // key arrives as 0 or null.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        (getIntent().getBooleanExtra("isPsc", false)
                ? service.getPscCorrectAnsList("YOUR_API_KEY", userId, result, getIntent().getIntExtra("psc_exam_id", 0))
                : service.getCorrectAnsList("YOUR_API_KEY", userId, result, getIntent().getStringExtra("exam_id")))
                .enqueue(new Callback<CorrectAns_Response>() {
                    @Override
                    public void onResponse(@NonNull Call<CorrectAns_Response> call, @NonNull Response<CorrectAns_Response> response) {
                        CorrectAns_Response res = response.body();
                        if (res != null && res.isStatus() && res.getCorrectAns_results() != null) {
                            // The items are copied into a new WrongAns_Result list, which is what
                            // the adapter's results field receives, before the adapter is
                            // notified.
                            adapter.results = new ArrayList<WrongAns_Result>(res.getCorrectAns_results());
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // A missing body, a false status or a null list is routed to
                            // onFailure, so it ends like a network error.
                            onFailure(call, new Exception("no list"));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CorrectAns_Response> call, @NonNull Throwable t) {
                        finish();
                        startActivity(new Intent(CorrectAnswer.this, ConnectionFail.class));
                    }
                });
    }

    public void onClickBack(View view) {
        finish();
    }
}

/*
 * Screen that takes an answer string from its launching intent, requests related entries for it
 * through the shared API client and lists them in a vertical RecyclerView. The list starts empty,
 * and the response handler is given both the contract object and this activity as its listener, so
 * the result comes back asynchronously after onCreate has returned.
 */
package com.alsavia.pscpegasus.Home.LanneLio;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.lannelio.LanneLioAdapter;
import app.lannelio.LanneLioContract;
import app.lannelio.LanneLioResponseHandler;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class LanneLio extends BaseActivity implements LanneLioContract.LanneLioListener {

    public CircularProgressBar progressBar;
    public String answer;
    public RecyclerView recyclerView;
    public LanneLioContract presenter;
    public LanneLioAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_answers);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Null when the launching intent carries no "answer" extra; the value is sent to the
        // request as it is.
        answer = getIntent().getStringExtra("answer");

        Log.e("TAG", "onCreate: answer: " + answer);

        presenter = new LanneLioContract();

        adapter = new LanneLioAdapter(new ArrayList<>());

        recyclerView = findViewById(R.id.relatedRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.setAdapter(adapter);

        // Enqueued only after the adapter is attached to the RecyclerView, so the list is fully
        // wired before any response can be delivered.
        ApiClient.getClient().create(ApiService.class).answerRelated("YOUR_API_KEY", answer).enqueue(new LanneLioResponseHandler(presenter, this));

    }

    public void onClickBack(View view) {
        finish();
    }
}

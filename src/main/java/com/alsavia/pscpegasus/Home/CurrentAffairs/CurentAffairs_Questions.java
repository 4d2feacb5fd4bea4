package com.alsavia.pscpegasus.Home.CurrentAffairs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.home.currentaffairs.QuestionsAdapter;
import app.client.core.home.currentaffairs.QuestionsCallback;
import app.client.core.home.currentaffairs.QuestionsPresenter;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Screen that lists current-affairs questions; the adapter starts empty and is filled once the
 * questions request completes.
 */
public class CurentAffairs_Questions extends BaseActivity implements QuestionsPresenter.View {


    public QuestionsAdapter adapter;
    public QuestionsPresenter presenter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curent_affairs__questions);
        adapter = new QuestionsAdapter(new ArrayList<>(), new ArrayList<>());
        presenter = new QuestionsPresenter();
        recyclerView = findViewById(R.id.current_qRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The request runs asynchronously, so onCreate returns before any data arrives;
        // QuestionsCallback gets this activity as the view to update. The dates are the range
        // chosen on the current affairs screen ("d-M-yyyy"; null means no bound).
        ApiClient.getClient().create(ApiService.class)
                .getCurrentAffairsQuestions("YOUR_API_KEY", getIntent().getStringExtra("first_date"), getIntent().getStringExtra("second_date"))
                .enqueue(new QuestionsCallback(presenter, this));
        Log.e("TAG", "onCreate: caq ok");
    }

    /**
     * Bound to a view click; closes this screen rather than starting a new one.
     */
    public void onClickHome(View view) {
        finish();
    }
}

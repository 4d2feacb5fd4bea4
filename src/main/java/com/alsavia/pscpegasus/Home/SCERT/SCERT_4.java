/*
 * Shows one page of questions for a subject and class, and lets the user move to learning or
 * practice mode for the same page. onCreate builds a PagedQuestionsAdapter with the stored user
 * id, then requests the page through the API client. The PagedQuestionsCallback it uses gets the
 * presenter and this activity as its view. The learning and practice buttons both forward sub_id,
 * cls, status and page with type 2. As a bookmark listener, the activity shows a toast on status
 * and leaves for ConnectionFail on error.
 */
package com.alsavia.pscpegasus.Home.SCERT;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.home.loader.BookmarkRequester;
import app.main.data.home.subjects.PagedQuestionsAdapter;
import app.main.data.home.subjects.PagedQuestionsCallback;
import app.main.data.home.subjects.PagedQuestionsPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class SCERT_4 extends BaseActivity implements PagedQuestionsPresenter.PagedQuestionsView, BookmarkRequester.BookmarkListener {

    public PagedQuestionsAdapter adapter;
    public PagedQuestionsPresenter presenter;
    public LinearLayoutManager layoutManager;
    public CircularProgressBar progressBar;

    /**
     * page defaults to 0 and is both the page requested and the page forwarded to the learning and
     * practice screens.
     */
    public int page = 0, subId, classId, status;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_4);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // 0 when no user id is stored; the same value goes to the adapter and to the request.
        int userId = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);

        adapter = new PagedQuestionsAdapter(new ArrayList<>(), this, this, userId);
        presenter = new PagedQuestionsPresenter();

        RecyclerView recyclerView = findViewById(R.id.scert_4RV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Read before the request below, which sends all four values along with the user id.
        subId = getIntent().getIntExtra("sub_id", 0);
        classId = getIntent().getIntExtra("cls", 0);
        status = getIntent().getIntExtra("status", 0);
        page = getIntent().getIntExtra("page", 0);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Asynchronous. The callback receives the presenter and this activity, and onCreate
        // carries on wiring the buttons without waiting.
        ApiClient.getClient().create(ApiService.class).getScert("YOUR_API_KEY", subId, classId, page, status, userId).enqueue(new PagedQuestionsCallback(presenter, this));

        TextView learning = findViewById(R.id.learning);

        // The listener reads the fields at click time, so it forwards whatever subject, class,
        // status and page the activity holds at that moment.
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SCERT_4.this, LearningMode.class);

                intent.putExtra("sub_id", subId);
                intent.putExtra("cls", classId);
                intent.putExtra("status", status);

                intent.putExtra("page", page);
                // Both mode buttons send type 2 along with the same four values.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        TextView practice = findViewById(R.id.practice);

        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SCERT_4.this, PracticeMode.class);
                intent.putExtra("sub_id", subId);
                intent.putExtra("cls", classId);
                intent.putExtra("status", status);

                intent.putExtra("page", page);
                intent.putExtra("type", 2);

                startActivity(intent);
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * The toast is shown for any status value, because the argument is never inspected.
     */
    @Override
    public void onStatus(int status) {
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        // A bookmark error closes this question page as well and replaces it with ConnectionFail.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }
}

/*
 * Shows the previous-year questions for one district, exam, year and subject, starting at the page
 * given in the intent. The request is built directly with ApiClient and handed to a
 * PqQuestionsCallback that wraps both PqQuestionsRepository and this activity. That callback is
 * what delivers results to the adapter and failures to onError. Two buttons forward the same five
 * filter values, plus type 4, to the learning or practice screens. Bookmark results come back
 * through onStatus.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import app.home.previous.PqQuestionsAdapter;
import app.home.previous.PqQuestionsCallback;
import app.home.previous.PqQuestionsRepository;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Pq_Sub_5 extends BaseActivity implements PqQuestionsRepository.PqQuestionsListener, BookmarkRequester.BookmarkListener {
    /**
     * The starting page comes from the "page" extra and defaults to 0; the same value is forwarded
     * to both mode screens.
     */
    public int page=0;
    public String distId;
    public String examId;
    public String yearId;

    public LinearLayoutManager layoutManager;
    public PqQuestionsAdapter adapter;
    public PqQuestionsRepository presenter;
    public String subject;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_5);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Any of these ids may be null if the previous screen left it out, as the
        // SelectQuestionNumber shortcuts do for district and year; they are passed to the API
        // unchanged.
        distId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");
        // The subject arrives under "sub_id" but is forwarded to LearningMode and PracticeMode
        // under "subject".
        subject= getIntent().getStringExtra("sub_id");
        page=getIntent().getIntExtra("page",0);
        presenter = new PqQuestionsRepository();

        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = prefs.getInt("user_id",0);
        // The adapter starts empty and holds the stored user id, defaulting to 0, which is also
        // sent with the request.
        adapter=new PqQuestionsAdapter(new ArrayList<Pq_Questions_Result>(),this,userId);

        RecyclerView recyclerView=findViewById(R.id.pq_ResultQstn);
        layoutManager= new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The call runs asynchronously through enqueue; PqQuestionsCallback receives both the
        // repository and this activity, so results and errors reach this screen through it.
        ApiClient.getClient().create(ApiService.class)
                .getPqSubwiseQuestions("YOUR_API_KEY", examId, yearId, distId, subject, page, userId)
                .enqueue(new PqQuestionsCallback(presenter, this));

        TextView learnMode = findViewById(R.id.learning);
        learnMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Pq_Sub_5.this, LearningMode.class);
                i.putExtra("pqdist_id",distId);
                i.putExtra("pqexam_id",examId);
                i.putExtra("pqyear_id",yearId);
                i.putExtra("subject",subject);
                i.putExtra("page",page);
                i.putExtra("type",4);
                startActivity(i);
            }
        });
        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Pq_Sub_5.this, PracticeMode.class);
                i.putExtra("pqdist_id",distId);
                i.putExtra("pqexam_id",examId);
                i.putExtra("pqyear_id",yearId);
                i.putExtra("subject",subject);
                i.putExtra("page",page);
                i.putExtra("type",4);
                startActivity(i);
            }
        });


    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onError(String errorMsg) {
        // Any question-load error closes this screen and opens ConnectionFail in its place.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onStatus(int bookmark_status) {
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows one page of questions from a previous paper, picked by the exam, year and district ids and
 * a page index from the launching intent. It has no scroll paging: onCreate requests just the page
 * given. onQuestionsLoaded appends that page and fills the deleted-question and mark counts in the
 * header. The learning and practice buttons forward the same ids and page. Load and bookmark
 * failures replace the screen with ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;
import app.home.loader.remote.questions.QuestionAdapter;
import app.home.loader.remote.questions.QuestionsPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.Practice.Practice;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_5 extends BaseActivity implements QuestionsPresenter.QuestionsCallback, BookmarkRequester.BookmarkListener {
    public CircularProgressBar progressBar;
    public TextView deletedQuestionsView, maxMarkView, totalTimeView;
    public String deletedQuestions, totalMark;
    public QuestionAdapter questionAdapter;
    /**
     * Starts at 0 but is overwritten from the page extra in onCreate and never changes afterwards,
     * so both buttons forward the page that was loaded.
     */
    public int page = 0;
    public String examId, yearId, districtId;
    public QuestionsPresenter presenter;
    public int mode;
    public RelativeLayout gridLayout;
    public LinearLayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_5);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        gridLayout = findViewById(R.id.grid);


        // A mode of 0, which is also the default, hides the grid layout; any other value shows it.
        mode =  getIntent().getIntExtra("mode",0);
        districtId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");
        // page defaults to 0, the first page, when the extra is missing.
        page = getIntent().getIntExtra("page",0);

        if (mode == 0)
            gridLayout.setVisibility(View.GONE);
        else
            gridLayout.setVisibility(View.VISIBLE);

        presenter = new QuestionsPresenter();
        deletedQuestionsView = findViewById(R.id.deletedQstn);
        maxMarkView = findViewById(R.id.maxMark);
        totalTimeView = findViewById(R.id.totalTime);

        // user_id is 0 when nothing was saved; the same id goes to the adapter and to the request.
        int user_id = getSharedPreferences("user_and_institute_id",MODE_PRIVATE).getInt("user_id",0);
        questionAdapter = new QuestionAdapter(new ArrayList<>(), this,user_id);

        RecyclerView recyclerView = findViewById(R.id.pq_ResultQstn);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(questionAdapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // This is the only load request this screen makes.
        presenter.loadQuestions(this,examId,yearId,districtId,page,user_id);

        findViewById(R.id.learning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Learning here opens LearningMode with the page index, whereas the year-wise list
                // opens the paginated variant without one.
                Intent intent = new Intent(PreviousQuestions_5.this, LearningMode.class);
                intent.putExtra("pqdist_id",districtId);
                intent.putExtra("pqexam_id",examId);
                intent.putExtra("pqyear_id",yearId);
                intent.putExtra("page",page);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });

        findViewById(R.id.practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviousQuestions_5.this, PracticeMode.class);
                intent.putExtra("pqdist_id",districtId);
                intent.putExtra("pqexam_id",examId);
                intent.putExtra("pqyear_id",yearId);
                intent.putExtra("page",page);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onQuestionsLoaded(List<Pq_Questions_Result> result, Pq_Questions_Response meta) {
        if (result != null) {
            // Results are appended to whatever the adapter already holds, and then all rows are
            // rebound.
            questionAdapter.questions.addAll(result);
            questionAdapter.notifyDataSetChanged();
            // meta is read only when result is non-null; the header then shows its
            // deleted-question count and total mark as text.
            deletedQuestions = String.valueOf(meta.getDeleted_questions());
            totalMark = String.valueOf(meta.getTotal_mark());

            deletedQuestionsView.setText(deletedQuestions);
            maxMarkView.setText(totalMark);
            totalTimeView.setText("75 M");
        } else {
            // A null result leads to PageNotFound only while the list is still empty; with items
            // already shown, the null is ignored and the list stays.
            if (questionAdapter.getItemCount() == 0 )  {
                finish();
                startActivity(new Intent(this, PageNotFound.class));
            }
        }

        // Hidden on both branches, including the one that finishes the screen.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onQuestionsError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack (View view){
        finish();
    }

    public void onClickPractice (View view){
        startActivity(new Intent(this, Practice.class));
    }

    /**
     * Starts practice for this paper with the ids under the year, exam and district keys plus
     * is_pq; the page index is not passed.
     */
    public void onPracticeClick (View view){
        Intent intent = new Intent(getApplicationContext(), Practice_2.class);
        intent.putExtra("is_pq",true);
        intent.putExtra("year",yearId);
        intent.putExtra("exam",examId);
        intent.putExtra("district",districtId);
        startActivity(intent);
    }

    @Override
    public void onStatus(int code) {
        // The code is not checked; every bookmark reply shows the same toast.
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        // A bookmark error closes the whole question list, just like a load error.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

/*
 * Shows the questions of one previous paper, picked by the exam, year and district ids from the
 * launching intent, and loads more pages as the user scrolls. onCreate requests page 0 and
 * installs a scroll listener that asks for the next page at the bottom of the scroll view.
 * onQuestionsLoaded appends each page and updates the header counts. The isLoading and isLastPage
 * flags are shared by the listener and the callbacks and gate further requests. A load or bookmark
 * failure replaces the screen with an error screen.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;
import app.home.loader.remote.questions.QuestionAdapter;
import app.home.loader.remote.questions.QuestionsPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LearningMode.LearningModeWithPagination;
import com.alsavia.pscpegasus.Home.Practice.Practice;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestionsYearWise extends BaseActivity implements QuestionsPresenter.QuestionsCallback, BookmarkRequester.BookmarkListener {
    public CircularProgressBar progressBar;
    public TextView deletedQuestionsView, maxMarkView, totalTimeView;
    public String deletedQuestions, totalMark;
    public QuestionAdapter questionAdapter;
    public int page = 0;
    public String examId, yearId, districtId;
    public QuestionsPresenter presenter;
    public int mode;
    public RelativeLayout gridLayout;
    public LinearLayoutManager layoutManager;

    /**
     * Set by the scroll listener when it requests a page and cleared by both load callbacks, so
     * scrolling while a page is pending does not request it again.
     */
    public boolean isLoading = false;
    /**
     * Becomes true once a page returns fewer than 20 items, or a later page returns null; after
     * that the scroll listener stops asking for pages.
     */
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_5);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        gridLayout = findViewById(R.id.grid);


        mode = getIntent().getIntExtra("mode", 0);
        districtId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");

        if (mode == 0)
            gridLayout.setVisibility(View.GONE);
        else
            gridLayout.setVisibility(View.VISIBLE);

        presenter = new QuestionsPresenter();
        deletedQuestionsView = findViewById(R.id.deletedQstn);
        maxMarkView = findViewById(R.id.maxMark);
        totalTimeView = findViewById(R.id.totalTime);

        // user_id falls back to 0 if none was saved; the same value goes to the adapter and to
        // every page request, including those from the scroll listener, which captures this local.
        int user_id = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);
        questionAdapter = new QuestionAdapter(new ArrayList<>(), this,user_id);

        RecyclerView recyclerView = findViewById(R.id.pq_ResultQstn);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(questionAdapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);

        presenter.loadQuestions(this, examId, yearId, districtId, page,user_id);

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScroll);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once the list is scrolled to the bottom
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // Reached only when scrollY equals the maximum scroll offset: for example, a
                    // 3000 px content child in a 1200 px view fires only at scrollY 1800.
                    if (!isLoading && !isLastPage) {
                        // page is advanced before the request, so the call asks for the next
                        // index: after pages 0 and 1 it asks for 2.
                        page++;
                        presenter.loadQuestions(PreviousQuestionsYearWise.this, examId, yearId, districtId, page, user_id);
                        isLoading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.learning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviousQuestionsYearWise.this, LearningModeWithPagination.class);
                intent.putExtra("pqdist_id", districtId);
                intent.putExtra("pqexam_id", examId);
                intent.putExtra("pqyear_id", yearId);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });

        findViewById(R.id.practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviousQuestionsYearWise.this, PracticeMode.class);
                intent.putExtra("pqdist_id", districtId);
                intent.putExtra("pqexam_id", examId);
                intent.putExtra("pqyear_id", yearId);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onQuestionsLoaded(List<Pq_Questions_Result> result, Pq_Questions_Response meta) {
        if (result != null) {
            // A page with fewer than 20 questions is the last one
            if (result.size() < 20) {
                isLastPage = true;
            }
            // Each page is appended rather than replaced, so earlier pages stay in the list;
            // notifyDataSetChanged then rebinds all rows.
            questionAdapter.questions.addAll(result);
            questionAdapter.notifyDataSetChanged();
            deletedQuestions = String.valueOf(meta.getDeleted_questions());
            totalMark = String.valueOf(meta.getTotal_mark());

            deletedQuestionsView.setText(deletedQuestions);
            maxMarkView.setText(totalMark);
            totalTimeView.setText("75 M");
        } else if (questionAdapter.getItemCount() == 0) {
            // Nothing arrived and nothing is shown, so this screen is finished before PageNotFound
            // starts, which keeps it off the back stack.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        } else {
            // A null page after earlier items ends paging, for example when the previous page held
            // exactly 20 items.
            isLastPage = true;
        }
        // Runs on every branch, so the spinner shown by onCreate or by the scroll listener is
        // hidden and the next page can be requested.
        progressBar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onQuestionsError(String message) {
        isLoading = false;
        // Any load failure, on the first page or a later one, closes the whole list instead of
        // keeping the pages already shown.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickPractice(View view) {
        startActivity(new Intent(this, Practice.class));
    }

    public void onPracticeClick(View view) {
        Intent intent = new Intent(getApplicationContext(), Practice_2.class);
        intent.putExtra("is_pq", true);
        intent.putExtra("year", yearId);
        intent.putExtra("exam", examId);
        intent.putExtra("district", districtId);
        startActivity(intent);
    }

    @Override
    public void onStatus(int status) {
        // The status code is not checked; every reply shows the same toast.
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        // A bookmark failure closes this screen the same way as a load failure.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

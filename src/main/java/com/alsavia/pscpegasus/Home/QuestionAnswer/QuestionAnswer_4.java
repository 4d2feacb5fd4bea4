/*
 * Shows a page of questions with answers for one subject and lets the user bookmark them. onCreate
 * reads the subject, level, type, status, page and flags from the intent and the user id from
 * shared preferences. It then asks QuestionPresenter for preliminary, LDC or regular questions.
 * Results arrive in onQuestionsLoaded and are appended to the QnAAdapter. Two text buttons open
 * LearningMode and PracticeMode for the same subject and page. onStatus shows a toast after a
 * bookmark request reports back.
 */
package com.alsavia.pscpegasus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;
import app.pegasus.api.home.questions.QnAAdapter;
import app.pegasus.api.home.questions.QuestionPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.Model.QnAResponse;
import com.alsavia.pscpegasus.Model.QnAResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_4 extends BaseActivity implements  QuestionPresenter.QuestionsView , BookmarkRequester.BookmarkListener{
    public QuestionPresenter presenter;
    public int subId, level,status;
    public CircularProgressBar progressBar;
    public boolean isPreliminary,isLDC;
    /**
     * Comes from the intent's "page" extra, defaulting to 0. It is sent to the presenter and to
     * both mode screens.
     */
    public int page = 0;
    public String pscType;
    public LinearLayoutManager layoutManager;
    public QnAAdapter adapter;

    /**
     * Results are appended, not swapped in, so repeated calls build up the list. A null list
     * closes the screen only when nothing is shown yet. For example, a null after 10 loaded items
     * keeps those 10 on screen.
     */
    public void onQuestionsLoaded(List<QnAResult> qnAResults, QnAResponse response) {
        // The spinner is hidden before the checks, so it also disappears when a null list arrives
        // while items are already shown.
        progressBar.setVisibility(View.GONE);
        if(qnAResults != null) {
            adapter.questionList.addAll((ArrayList<QnAResult>) qnAResults);
            adapter.notifyDataSetChanged();

        }else if (adapter.getItemCount()==0) {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_4);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        int userId;
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // The user id defaults to 0 when the key is missing. It goes to both the adapter and every
        // load request.
        userId = sharedPreferences.getInt("user_id", 0);
        subId = getIntent().getIntExtra("sub_id", 0);
        level = getIntent().getIntExtra("level", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        // This is a local variable rather than a field. The click listeners below capture it,
        // which works because it is never reassigned.
        int type = getIntent().getIntExtra("type",0);
        // Only the preliminary and LDC requests use status.
        status = getIntent().getIntExtra("status",0);
        page = getIntent().getIntExtra("page", 0);
        isLDC = getIntent().getBooleanExtra("isLDC",false);
        pscType = getIntent().getStringExtra("pscType");

        adapter = new QnAAdapter(new ArrayList<>(), this,userId,isPreliminary,type,isLDC,pscType);
        presenter = new QuestionPresenter();
        RecyclerView recyclerView = findViewById(R.id.qstnanswerRV);
        layoutManager=new LinearLayoutManager(this , LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (isPreliminary) {
            presenter.loadPreliminary(this, subId, page, userId, type,status);
        } else if (isLDC) {
            presenter.loadLdc(this, subId, page, userId, pscType,status);
        } else {
            // The regular branch uses level but ignores type, status and pscType.
            presenter.loadQuestion(this, subId, level, page, userId);
        }

        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionAnswer_4.this, LearningMode.class);
                intent.putExtra("sub_id", subId);
                intent.putExtra("level", level);
                // The mode code is 6 for preliminary, 7 for LDC, and 5 otherwise; preliminary wins
                // if both flags are set. The original question type travels separately as
                // preli_type.
                intent.putExtra("type",isPreliminary ? 6 : isLDC ? 7 : 5);
                intent.putExtra("preli_type",type);
                intent.putExtra("page",page);
                intent.putExtra("pscType",pscType);
                startActivity(intent);
            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionAnswer_4.this,PracticeMode.class);
                intent.putExtra("sub_id",subId);
                intent.putExtra("level",level);
                // Practice always sends type 5, whatever the flags, and sends no pscType.
                intent.putExtra("type",5);
                intent.putExtra("preli_type",type);
                intent.putExtra("page",page);
                startActivity(intent);
            }
        });
    }

    public void onClickBackto3(View view) {
        finish();
    }

    @Override
    public void onStatus(int status) {
        // The status value is not checked, so the same toast appears for every reported status.
        Toast.makeText(this,"Bookmarked...!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String err) {
        // The message is discarded. Any reported error closes this screen and opens
        // ConnectionFail.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}

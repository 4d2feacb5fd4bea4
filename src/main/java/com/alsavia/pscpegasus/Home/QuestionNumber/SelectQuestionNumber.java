/*
 * Builds a grid of question ranges in blocks of 20 for one question set. onCreate reads the
 * selection from the intent and the user and institute ids from shared preferences, hands all of
 * it to the adapter, and then sends at most one count request, chosen by count_type. The matching
 * callback receives the presenter and this activity as its view. populateQuestions turns a total
 * count into ranges for the adapter, or leaves for the not-found screen when the count is zero or
 * less.
 */
package com.alsavia.pscpegasus.Home.QuestionNumber;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.questionnumber.QuestionNumberAdapter;
import app.questionnumber.QuestionCountByClassCallback;
import app.questionnumber.QuestionCountByCourseCallback;
import app.questionnumber.QuestionCountByLevelCallback;
import app.questionnumber.QuestionCountByPqCallback;
import app.questionnumber.QuestionCountByPscTypeCallback;
import app.questionnumber.QuestionNumberContract;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.QuestionNumberModel;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class SelectQuestionNumber extends BaseActivity implements QuestionNumberContract.QuestionNumberView {

    /**
     * Copied from the launching intent in onCreate. Missing int extras become 0 and missing
     * strings become null, and all of them are passed on to the adapter.
     */
    public int sub_id, count_type, cls, status,mode,level,type, course_id;
    public String pqyear_id,pqexam_id,pqDist_id,subIdString;
    public boolean isPrelims, isLdc;
    public String pscType;
    public CircularProgressBar progressBar;

    public QuestionNumberAdapter adapter;
    public QuestionNumberContract presenter;

    /**
     * Splits the total into consecutive ranges of loadCount. The progress bar is hidden at the end
     * whether or not any ranges were produced.
     */
    @Override
    public void populateQuestions(int questions) {

      if(questions>0){


        ArrayList<QuestionNumberModel> list = new ArrayList<>();
        int loadCount = 20;
        int within = 0;
        // The remainder adds one extra page. 45 questions give 2 + 1 = 3 pages. 40 questions give
        // exactly 2 pages.
        int pages = (questions / loadCount) + (questions % loadCount == 0 ? 0 : 1);

        for (int i = 0; i < pages; i++) {

            // questions counts down by one block on each pass. Once it drops to zero or below,
            // adding loadCount back gives the size of the last block. For 45 the values are 25, 5
            // and then -15, so the last block holds 5.
            questions -= loadCount;

            if (questions > 0) { within = loadCount; } else {
                within = questions + loadCount;
            }

            // The first number is 1-based and the last is within past the block start, with i kept
            // as the block index. For 45 this gives 1–20, 21–40 and 41–45 at indices 0, 1 and 2.
            list.add(new QuestionNumberModel(1 + i * loadCount, (within + i * loadCount), i));

        }
        // Appends to whatever the adapter already holds rather than replacing it.
        adapter.questionNumbers.addAll(list);
        adapter.notifyDataSetChanged();
    }else{
        finish();
        Intent intent=new Intent(SelectQuestionNumber.this, PageNotFound.class);
        startActivity(intent);
    }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question_number);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        count_type = getIntent().getIntExtra("count_type", 0);
        sub_id = getIntent().getIntExtra("sub_id", 0);
        cls = getIntent().getIntExtra("cls", 0);
        status = getIntent().getIntExtra("status", 0);
        mode = getIntent().getIntExtra("mode",0);
        pqDist_id=getIntent().getStringExtra("pqdist_id");
        pqexam_id=getIntent().getStringExtra("pqexam_id");
        pqyear_id=getIntent().getStringExtra("pqyear_id");
        subIdString=getIntent().getStringExtra("sub_id_string");
        level=getIntent().getIntExtra("level",0);
        isPrelims=getIntent().getBooleanExtra("isPreliminary",false);
        isLdc = getIntent().getBooleanExtra("isLDC" , false);
        course_id = getIntent().getIntExtra("courseId", 0);
        type = getIntent().getIntExtra("type", 0);
        pscType = getIntent().getStringExtra("pscType");

        // Missing preference values default to 0 and are still sent with the requests.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id", 0);
        int institute_id = sharedPreferences.getInt("institute_id", 0);


        adapter = new QuestionNumberAdapter(new ArrayList<>(), this, count_type, cls, sub_id, status,pqyear_id,pqDist_id,pqexam_id, subIdString,mode, level,isPrelims, course_id, type, isLdc,pscType);
        presenter = new QuestionNumberContract();

        RecyclerView recyclerView = findViewById(R.id.scert_4RV);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // count_type picks the request. Any value other than 1, 2, 3, 4 or 8 sends nothing, and
        // the progress bar then stays visible.
        if (count_type == 1) { // scert

            ApiClient.getClient().create(ApiService.class).getQuestionsCountByClass("YOUR_API_KEY", sub_id, cls, status, user_id,  count_type,institute_id).enqueue(new QuestionCountByClassCallback(presenter, this));

        } else if(count_type==2 || count_type==8) {
            // Both past-question requests send 2 as their count type, even when count_type is 8.
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            // with a subject id string the subject-wise list is requested, else the status-wise one
            (subIdString != null
                    ? apiService.getQuestionsCountBySubject("YOUR_API_KEY",pqexam_id,pqyear_id,pqDist_id,subIdString, user_id,  2,institute_id)
                    : apiService.getQuestionsCountByExam("YOUR_API_KEY",pqexam_id,pqyear_id,pqDist_id, user_id,  2,status,institute_id))
                    .enqueue(new QuestionCountByPqCallback(presenter, this));
        }else if(count_type == 3 && isLdc){

            // This branch sits before the plain count_type 3 branch so that LDC selections are
            // counted by PSC type, sent with 9, instead of by level.
            ApiClient.getClient().create(ApiService.class).getQuestionsCountByPscType("YOUR_API_KEY", sub_id, 9, pscType, status).enqueue(new QuestionCountByPscTypeCallback(presenter , this));

        } else if (count_type == 3) {

            // For preliminary selections, type 10, 12 and 13 are sent as count types 5, 6 and 7.
            // Any other type, or a non-preliminary selection, keeps 3.
            int countType = count_type;

            if(isPrelims){

                if(type == 10) {
                    countType = 5;
                } else if(type == 12) {
                    countType = 6;
                }else if(type == 13){
                    countType = 7;
                }

            }

            ApiClient.getClient().create(ApiService.class).getQuestionsCountByLevel("YOUR_API_KEY", sub_id, level, user_id, countType, status,institute_id).enqueue(new QuestionCountByLevelCallback(presenter, this));

        } else if(count_type == 4) {

            // Course-wise counts also send level and course_id, and each is 0 when absent from the
            // intent.
            ApiClient.getClient().create(ApiService.class).getQuestionsCountByCourse("YOUR_API_KEY", sub_id, level, user_id, course_id, count_type, status,institute_id).enqueue(new QuestionCountByCourseCallback(presenter, this));

        }

    }


    public void onClickBack(View view) {
        finish();
    }
}

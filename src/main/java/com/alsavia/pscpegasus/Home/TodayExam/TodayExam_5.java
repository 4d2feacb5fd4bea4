/*
 * Shows the result screen right after a today's exam is finished and reports that result through
 * SummaryHostContract. onCreate reads the counts, time, score, exam id and exam type from the
 * launching intent. It turns the serialized answer list into a JSON string kept in `json`. It
 * passes all of this, with the stored user id, to examResult, using this activity as the
 * SummaryHost callback, and fills the counter views from the intent values. The click handlers
 * reuse `json` and `examId` to open the correct, wrong and unanswered answer screens, or move on
 * to home, the exam list or the institute screen.
 */
package com.alsavia.pscpegasus.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.practice.summary.PracticeSummaryAdapter;
import app.practice.summary.SummaryHostContract;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Home.Practice.CorrectAnswer;
import com.alsavia.pscpegasus.Home.Practice.UnAnswered;
import com.alsavia.pscpegasus.Home.Practice.WrongAnswers;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class TodayExam_5 extends BaseActivity implements SummaryHostContract.SummaryHost {

    public CircularProgressBar progressBar;
    public TextView correctAnswerView, wrongAnswerView, unansweredView, totalTimeView, rankView, yourScoreView, averageTimeView;
    /**
     * Subject-wise summary adapter; it is built over a list that starts empty.
     */
    public PracticeSummaryAdapter summaryAdapter;

    public static final int DEFAULT_VALUE = 0;
    public int examType;
    public String label ;
    public float yourScore, averageTime;
    public SummaryHostContract summaryHost;
    /**
     * Falls back to DEFAULT_VALUE, 0, when the intent carries no "exam_id".
     */
    public int examId = DEFAULT_VALUE;
    /**
     * Compact JSON of the intent's result list; it goes to examResult and is passed unchanged as
     * the "result" extra to every answer-detail screen.
     */
    public String json;
    public RecyclerView subsRecyclerView;
    public LinearLayout topLayout;
    public RelativeLayout headerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_5);


        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        int correctAns = getIntent().getIntExtra("correct_ans", 0);
        Log.e("TAG", "onCreate: correct: " +correctAns );
        int attend = getIntent().getIntExtra("attend", 0);
        int wrong = getIntent().getIntExtra("wrong", 0);
        int missed = getIntent().getIntExtra("missed", 0);
        // The elapsed seconds arrive as an int extra and are widened to long; the same value is
        // shown with an " s" suffix, so 95 becomes "95 s".
        long time = getIntent().getIntExtra("seconds", 0);
        yourScore = getIntent().getFloatExtra("yourScore", 0 );
        // Passing the field as the default keeps 0 when the extra is absent.
        examId = getIntent().getIntExtra("exam_id", examId);
        examType = getIntent().getIntExtra("exam_type", 0);
        averageTime = getIntent().getFloatExtra("avg_time", 0);
        topLayout = findViewById(R.id.top);
        headerLayout = findViewById(R.id.header);


        // Block screenshots of the result screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The answered-question list travels as a Serializable extra under "result".
        ArrayList<ResultData_Model> resultData_models = (ArrayList<ResultData_Model>) getIntent().getSerializableExtra("result");

        GsonBuilder gsonBuilder = new GsonBuilder();

        Gson gson = gsonBuilder.create();
        // Built before pretty printing is switched on, so `json` stays on a single line.
        json = gson.toJson(resultData_models);

        Log.e("wedqwa", "\nConverted JSONObject ==> " + json);

        // setPrettyPrinting changes the shared builder, but the gson instance made earlier is
        // already built and keeps compact output; the pretty text is only logged.
        Gson gson2 = gsonBuilder.setPrettyPrinting().create();
        String jsonPretty = gson2.toJson(resultData_models);

        String prettyMessage = "\nPretty JSONObject ==> " + jsonPretty;
        Log.e("jnjh", prettyMessage);
        for (int i = 0; i < resultData_models.size(); i++) {
            ResultData_Model model = resultData_models.get(i);
        }

        summaryHost = new SummaryHostContract();

        // Starts empty; the adapter and RecyclerView are set up before examResult is called with
        // this activity as its callback.
        final ArrayList<PracticeResult_Parentwise> practiceList_parentwises = new ArrayList<>();

        summaryAdapter = new PracticeSummaryAdapter(practiceList_parentwises, this);
        subsRecyclerView = findViewById(R.id.subsRV);
        subsRecyclerView.setHasFixedSize(true);
        subsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subsRecyclerView.setAdapter(summaryAdapter);

        // userId is 0 when no "user_id" is stored in this preferences file; that value is what
        // examResult receives.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = preferences.getInt("user_id", 0);

        // Sends the finished exam's result to the server
        summaryHost.examResult(userId, time, attend, missed, correctAns, wrong, examId, json, examType , this);

        correctAnswerView = findViewById(R.id.correctAnswer);
        wrongAnswerView = findViewById(R.id.wrongAnswer);
        unansweredView = findViewById(R.id.unanswered);
        totalTimeView = findViewById(R.id.totalTime);
        rankView = findViewById(R.id.rank);
        yourScoreView = findViewById(R.id.yourScore);
        averageTimeView = findViewById(R.id.averageTime);

        // Counts are shown exactly as passed in the intent, for example 12 correct gives the text
        // "12".
        correctAnswerView.setText(String.valueOf(correctAns));
        wrongAnswerView.setText(String.valueOf(wrong));
        unansweredView.setText(String.valueOf(missed));
        averageTimeView.setText(String.valueOf(averageTime));
        yourScoreView.setText(String.valueOf(yourScore));
        totalTimeView.setText(time + " s");


    }

    /**
     * Back finishes this screen and opens Home, so pressing back never returns to the finished
     * exam.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, Home.class));
    }

    public void onClickHome(View view) {

        finish();
        startActivity(new Intent(this, Home.class));
    }

    /**
     * Unlike the home button, this keeps the result screen on the back stack.
     */
    public void onClickPractice(View view) {

        startActivity(new Intent(this, TodayExamList.class));
    }

    public void onClickMyinstitute(View view) {

        startActivity(new Intent(this, Myinstitute.class));
    }

    /**
     * The exam id is sent as a String extra, so 42 becomes "42", together with the result JSON.
     */
    public void onClickCorrectAns(View view) {
        String eIdTemp = String.valueOf(examId);
        Intent intent = new Intent(TodayExam_5.this, CorrectAnswer.class);
        intent.putExtra("result", json);
        intent.putExtra("exam_id", eIdTemp);
        startActivity(intent);
    }

    public void onClickWrongAns(View view) {
        String eIdTemp = String.valueOf(examId);
        Intent intent = new Intent(TodayExam_5.this, WrongAnswers.class);
        intent.putExtra("result", json);
        intent.putExtra("exam_id", eIdTemp);
        startActivity(intent);
    }

    /**
     * Same extras as the other two answer screens; only the target activity differs.
     */
    public void onClickUnanswered(View view) {
        String eIdTemp = String.valueOf(examId);
        Log.e("TAG", "onClickUnanswered: e_id: " +eIdTemp );
        Intent intent = new Intent(TodayExam_5.this, UnAnswered.class);
        intent.putExtra("result", json);
        intent.putExtra("exam_id", eIdTemp);
        startActivity(intent);
    }
}

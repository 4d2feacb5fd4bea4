/*
 * Shows the stored result of a past exam. Depending on the "isPsc" extra, it looks up either a
 * regular exam by its string id or a PSC exam by its int id. onCreate reads those extras and the
 * saved user id, then starts the matching HistoryLoader request with this activity as listener,
 * leaving the progress bar visible. onHistoryLoaded fills the rating, times, score and counts and
 * draws a three-slice pie chart, or replaces the screen with PageNotFound when no result came
 * back. The counts it stores decide which answer-detail screens the click handlers will open.
 */
package com.alsavia.pscpegasus.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.practice.summary.HistoryLoader;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.charts.PieChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Practice.CorrectAnswer;
import com.alsavia.pscpegasus.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.pscpegasus.Home.Practice.UnAnswered;
import com.alsavia.pscpegasus.Home.Practice.WrongAnswers;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.TExamHistory_Response;
import com.alsavia.pscpegasus.Model.TExamHistory_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * History view of a past exam's result. The data is loaded asynchronously through HistoryLoader, and
 * the screen is filled in onHistoryLoaded.
 */
public class TodaysExam_History extends BaseActivity implements HistoryLoader.HistoryListener {


    public CircularProgressBar progressBar;
    public TextView titleView, correctAnswerView, wrongAnswerView, unansweredView, totalTimeView, rankView, yourScoreView, averageTimeView;
    /**
     * Set only by the status switch; it keeps its previous value, null at first, for a status
     * outside 1 to 6.
     */
    public String performanceLabel;
    public HistoryLoader historyLoader;
    /**
     * Zero until onHistoryLoaded sets them, which keeps the answer screens from opening before the
     * data arrives.
     */
    public int correctCount = 0, wrongCount = 0, unansweredCount = 0;
    /**
     * Regular exam id as text; pscExamId is used instead when isPsc is true.
     */
    public String examId;
    public boolean isPsc;
    public int pscExamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_exam__history);

        // Block screenshots of the result screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        examId = getIntent().getStringExtra("exam_id");
        pscExamId = getIntent().getIntExtra("psc_exam_id",0);

        isPsc = getIntent().getBooleanExtra("isPsc", false);

        historyLoader = new HistoryLoader();


        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        correctAnswerView = findViewById(R.id.correctAnswer);
        wrongAnswerView = findViewById(R.id.wrongAnswer);
        unansweredView = findViewById(R.id.unanswered);
        totalTimeView = findViewById(R.id.totalTime);
        rankView = findViewById(R.id.rank);
        yourScoreView = findViewById(R.id.yourScore);
        averageTimeView = findViewById(R.id.averageTime);

        titleView = findViewById(R.id.title);
        // PSC history shows an empty title instead of the layout's text.
        if(isPsc) {
            titleView.setText("");
        }

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = preferences.getInt("user_id", 0);

        // Only one of the two loader calls runs, and both pass this activity so onHistoryLoaded
        // receives the data.
        if (isPsc) {
            historyLoader.pscHistory(pscExamId, userId, this);
        }else
            historyLoader.getExamHistory(examId, userId, this);

    }

    @Override
    public void onHistoryLoaded(List<PracticeResult_Parentwise> practiceResult_parentwises, TExamHistory_Result result, TExamHistory_Response response) {
        // A missing result sends the user to PageNotFound in the else branch; otherwise every view
        // is filled from it.
        if (result != null) {
            // Status 1 to 6 maps from weakest to best onto a label and a matching rank color, so 3
            // gives "Average" in perfo_average.
            switch (response.getResult_status()){
                case  1:
                    performanceLabel = "Very Weak";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2:
                    performanceLabel = "Weak";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3:
                    performanceLabel = "Average";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4:
                    performanceLabel = "Good";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:
                    performanceLabel = "Very Good";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6:
                    performanceLabel = "Excellent";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_excellent));
                    break;
            }
            rankView.setText(performanceLabel);
            averageTimeView.setText(result.getAvg_time()+"s");
            // Appending "" turns the score into text in whatever format its type prints.
            yourScoreView.setText(result.getScore()+"");

            // Kept in fields because the click handlers below read them to decide whether to open
            // a screen.
            correctCount = result.getCorrect();
            wrongCount  =  result.getWrong();
            unansweredCount = result.getUnanswered();

            correctAnswerView.setText(String.valueOf(correctCount));
            wrongAnswerView.setText(String.valueOf(wrongCount));
            unansweredView.setText(String.valueOf(unansweredCount));
            totalTimeView.setText(result.getTotal_time()+"s");

            PieChart pieChartView = findViewById(R.id.piechart);
            pieChartView.setVisibility(View.VISIBLE);
            pieChartView.setDescription("");
            pieChartView.setDrawSliceText(false);
            // Color.alpha(0) is 0, so the ring around the hole is fully transparent.
            pieChartView.setTransparentCircleAlpha(Color.alpha(0));

            // Each Entry pairs a value with an x index; indexes 0, 1 and 2 line up with the labels
            // in xVals, so 8 correct, 3 wrong and 4 unanswered give slices of 8, 3 and 4.
            ArrayList<Entry> entries = new ArrayList<>();
            entries.add(new Entry(correctCount, 0));
            entries.add(new Entry(wrongCount, 1));
            entries.add(new Entry(unansweredCount, 2));

            final PieDataSet dataSet = new PieDataSet(entries, "");

            final ArrayList<String> xVals = new ArrayList<>();
            xVals.add("Correct");
            xVals.add("Wrong");
            xVals.add("Unanswered");

            final PieData pieChartData = new PieData(xVals, dataSet);
            pieChartView.setData(pieChartData);

            // Slice colors for correct, wrong and unanswered
            dataSet.mColors = new ArrayList<>();
            // The color list was emptied just above, so only these three colors are used, in entry
            // order.
            dataSet.addColor(-14894239);
            dataSet.addColor(-313292);
            dataSet.addColor(-9134610);
            dataSet.setSliceSpace(5f);
            // Selected slices move out by 15 dp, converted to pixels for the screen density.
            dataSet.mShift = com.github.mikephil.charting.utils.Utils.convertDpToPixel(15f);
            dataSet.mDrawValues = false;
            dataSet.mHighlightEnabled = true;
        }else {
            // The history screen is closed before PageNotFound opens, so back does not return to
            // an empty result.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // Runs in both branches, so the spinner is hidden even when leaving for PageNotFound.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Only finishes, returning to whichever screen opened this history.
     */
    public void onClickHome(View view) {
        finish();
    }

    public void onClickCorrectAns(View view) {

        // A count of 0 makes the tap do nothing, so an empty answer list is never opened.
        if (correctCount > 0) {
            Intent intent = new Intent(TodaysExam_History.this, CorrectAnswer.class);
            intent.putExtra("isPsc", isPsc);
            // String.valueOf turns a null exam id into the text "null", which happens for PSC
            // history when no "exam_id" extra was sent.
            intent.putExtra("exam_id", String.valueOf(examId));
            intent.putExtra("psc_exam_id", pscExamId);
            startActivity(intent);
        }
    }

    public void onClickWrongAns(View view) {

        if (wrongCount > 0) {
            Intent intent = new Intent(TodaysExam_History.this, WrongAnswers.class);
            intent.putExtra("isPsc", isPsc);
            intent.putExtra("exam_id", String.valueOf(examId));
            intent.putExtra("psc_exam_id", pscExamId);
            startActivity(intent);
        }
    }

    public void onClickUnanswered(View view) {

        // Same gate as the other two handlers, using the unanswered count.
        if (unansweredCount > 0) {
            Intent intent = new Intent(TodaysExam_History.this, UnAnswered.class);
            intent.putExtra("isPsc", isPsc);
            intent.putExtra("exam_id", String.valueOf(examId));
            intent.putExtra("psc_exam_id", pscExamId);
            startActivity(intent);
        }
    }

    /**
     * Not gated on any count, and exam_id is passed as the raw string, which may be null.
     */
    public void onClickSubWise(View view) {
        Intent intent = new Intent(TodaysExam_History.this, PracticeSummerySub_Subwise.class);
        intent.putExtra("exam_id", examId);
        intent.putExtra("isPsc", isPsc);
        intent.putExtra("psc_exam_id", pscExamId);
        startActivity(intent);
    }
}

/*
 * Shows the result screen after a practice or exam attempt. onCreate reads the attempt's counts
 * and answers from the launching intent, turns the answer list into JSON, and submits it through
 * one of several endpoints chosen by exam type and the today and PSC flags. The reply comes back
 * through showSummary, which fills the counters, pie chart and performance label, or through
 * showError, which stores the attempt in the local database and schedules a job to run once a
 * network is available. The click handlers then pass the same JSON and an exam id on to the detail
 * screens.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.network.ApiClient;
import app.network.ApiService;
import com.exam.core.database.AppDatabase;
import app.psc.core.ui.practiceresult.AdaptiveSummaryCallback;
import app.psc.core.ui.practiceresult.ExamSummaryCallback;
import app.practice.result.PracticeSummaryCallback;
import app.practice.result.PracticeSummaryLoader;

import com.github.mikephil.charting.charts.PieChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.JobScheduler.JobSchedulerService;
import com.alsavia.pscpegasus.Model.Exam;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;
import com.alsavia.pscpegasus.Model.PracticeSummeryResult;
import com.alsavia.pscpegasus.Model.PracticeSummery_Parent;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the loader's view interface so the submission callbacks can hand back either a
 * summary or an error.
 */
public class PracticeSummary extends BaseActivity implements PracticeSummaryLoader.SummaryView, Serializable {

    public static final int DEFAULT_FLAG = 0;
    public static final int TODAY_EXAM = 10;
    public PracticeSummaryLoader presenter;
    /**
     * Counts and time come from the launching intent, and a missing extra reads as 0, except
     * examType, which defaults to 4.
     */
    public int correctCount, wrongCount, unansweredCount, totalSeconds, attendCount, examType;
    public int userId, instituteId, districtId, pscExamId;
    /**
     * resultJson is the Gson form of the intent's answer list; it is what gets submitted, stored
     * on failure and forwarded to every detail screen.
     */
    public String resultJson, resultLabel, examName, examId, examNewId;
    public CircularProgressBar progressBar;
    public TextView correctAnswerView, wrongAnswerView, unansweredView, totalTimeView, rankView, averageTimeView, yourScoreView;
    public float score;
    public float avgTime;
    public int todayExamId;
    /**
     * isToday and isPsc pick the submission path when examType is neither 10 nor 3, and isPsc also
     * decides how back and home leave this screen.
     */
    public boolean isToday, isPsc;
    public InterstitialAd interstitialAd;


    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_3);

        progressBar = findViewById(R.id.circularProgressBar);
        // The progress bar stays visible until showSummary gets a non-null result.
        progressBar.setVisibility(View.VISIBLE);

        correctCount = getIntent().getIntExtra("correct_ans", 0);
        attendCount = getIntent().getIntExtra("attend", 0);
        wrongCount = getIntent().getIntExtra("wrong", 0);
        unansweredCount = getIntent().getIntExtra("missed", 0);
        totalSeconds = getIntent().getIntExtra("seconds", 0);
        examType = getIntent().getIntExtra("type", 4);
        isToday = getIntent().getBooleanExtra("isToday", false);
        isPsc = getIntent().getBooleanExtra("isPsc", false);
        districtId = getIntent().getIntExtra("district_id", 0);
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);

        ArrayList result = (ArrayList) getIntent().getSerializableExtra("result");
        // Types 11 and 13 switch on the static PSC mode flag on Home; nothing in this class
        // switches it back off.
        if (examType == 11 ||
                examType == 13) {
            Home.isPscMode = true;
        }
        Gson gson = new GsonBuilder().create();
        // Gson serializes whatever the list holds, and a missing extra gives null, which
        // serializes to the JSON literal null.
        resultJson = gson.toJson(result);

        score = getIntent().getFloatExtra("yourScore", 0);
        avgTime = getIntent().getFloatExtra("avg_time", 0);
        examName = getIntent().getStringExtra("exam_name");
        examId = getIntent().getStringExtra("exam_id");
        examNewId = getIntent().getStringExtra("exam_new_id");
        todayExamId = getIntent().getIntExtra("today_exam_id", 0);


        // FLAG_SECURE keeps the result screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        presenter = new PracticeSummaryLoader();

        // User and institute ids come from app preferences, with 0 when none has been stored.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = sharedPreferences.getInt("user_id", 0);
        instituteId = sharedPreferences.getInt("institute_id", 0);


        // Submit the attempt; the summary comes back through showSummary or showError
        if (examType == 10) {
            // Branch order matters: types 10 and 3 are checked before the flags, so a type 10
            // attempt marked isToday still goes to the today-exam endpoint with examNewId, and
            // isToday wins over isPsc, sending todayExamId rather than pscExamId.
            ApiClient.getClient().create(ApiService.class).getTodayExamSummaryX2("API_KEY_PLACEHOLDER", userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, examNewId, resultJson, examType, examId).enqueue(new AdaptiveSummaryCallback(presenter, this));
        } else if (examType == 3) {
            ApiClient.getClient().create(ApiService.class).getPqPracticeSummary("API_KEY_PLACEHOLDER", userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, examId, resultJson, examType, examName).enqueue(new ExamSummaryCallback(presenter, this));
        } else if (isToday) {
            // Today's exams go through the loader with todayExamId as the exam id; examId and
            // examName are not sent on this path.
            presenter.submitPracticeSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, todayExamId, isPsc, districtId, instituteId);
        } else if (isPsc) {
            // Same loader call as the today branch, only with pscExamId as the exam id.
            presenter.submitPracticeSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, pscExamId, isPsc, districtId, instituteId);
            Log.e("TAG", "onCreate: user_id: " + userId + "  total time: " + totalSeconds + "  attend: " + attendCount + "  unanswered: " + unansweredCount + "  correct: " + correctCount + "wrong: " + wrongCount + " type: " + examType + "  pscExamId: " + pscExamId + " district: " + districtId + "  institute: " + instituteId);
        } else {
            // Every other attempt goes to the general practice endpoint with examId.
            ApiClient.getClient().create(ApiService.class).getSummaryPracticeExam("API_KEY_PLACEHOLDER", userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, examId).enqueue(new PracticeSummaryCallback(presenter, this));
        }

        // For the Retrofit-enqueued branches the reply is delivered on the main thread, which can
        // only happen after onCreate returns, so these views are set before showSummary writes to
        // them.
        correctAnswerView = findViewById(R.id.correctAnswer);
        wrongAnswerView = findViewById(R.id.wrongAnswer);
        unansweredView = findViewById(R.id.unanswered);
        totalTimeView = findViewById(R.id.totalTime);
        rankView = findViewById(R.id.rank);
        yourScoreView = findViewById(R.id.yourScore);
        averageTimeView = findViewById(R.id.averageTime);

        // Show an interstitial ad to users who have not paid and have ads enabled
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both values default to 0, so an ad loads only when ad_status is stored as 1 and
        // payment_status is anything but 1.
        int paymentStatus = prefs.getInt("payment_status", 0);
        int adStatus = prefs.getInt("ad_status", 0);
        if (paymentStatus != 1 && adStatus == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    // The ad is shown as soon as it loads, on top of the summary, whether or not
                    // the server reply has arrived yet.
                    interstitialAd = ad;
                    if (interstitialAd != null) {
                        interstitialAd.show(PracticeSummary.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError e) {
                    // A failed load leaves no ad and does not affect the summary.
                    interstitialAd = null;
                }
            });
        }

    }


    /**
     * Only prSummeryResult and Summery_response are read; a null prSummeryResult is treated as a
     * failed result.
     */
    @Override
    public void showSummary(List<PracticeResult_Parentwise> result_parentwises,
                            List<PracticeSummery_Parent> prMainWise_result,
                            PracticeSummeryResult prSummeryResult,
                            PracticeSummeryResponse Summery_response) {

        if (prSummeryResult != null) {
            // The counters show the local counts from the intent, not values from the server.
            correctAnswerView.setText(String.valueOf(correctCount));
            wrongAnswerView.setText(String.valueOf(wrongCount));
            unansweredView.setText(String.valueOf(unansweredCount));
            averageTimeView.setText(avgTime + " s");
            yourScoreView.setText(String.valueOf(score));
            totalTimeView.setText(totalSeconds + " s");
            // The pie chart shows the correct, wrong and unanswered counts as three slices.
            makeGraph(attendCount, correctCount, wrongCount, unansweredCount);

            // The server score replaces the intent score set just above, so the server value is
            // the one left showing.
            yourScoreView.setText(String.valueOf(prSummeryResult.getScore()));

            progressBar.setVisibility(View.GONE);
            // Result status 1 to 6 maps to a label and colour from Very Weak up to Excellent; any
            // other value leaves resultLabel as it was, which on the first call is null and shows
            // as empty text.
            switch (Summery_response.getResult_status()) {
                case 1:
                    resultLabel = "Very Weak";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2:
                    resultLabel = "Weak";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3:
                    resultLabel = "Average";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4:
                    resultLabel = "Good";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:
                    resultLabel = "Very Good";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6:
                    resultLabel = "Excellent";
                    rankView.setTextColor(getResources().getColor(R.color.perfo_excellent));
                    break;
            }
            rankView.setText(resultLabel);
            // Like the score, the server's average time overwrites the intent value, and it is
            // shown without the seconds suffix.
            averageTimeView.setText(String.valueOf(prSummeryResult.getAvg_time()));
        } else {
            // This screen closes before the not-found page opens, so back from that page does not
            // return here.
            finish();
            startActivity(new Intent(PracticeSummary.this, PageNotFound.class));
        }
    }


    /**
     * Any failure is treated as being offline: the attempt is saved, a retry job is scheduled and
     * the screen closes.
     */
    @Override
    public void showError(String message) {
        // On failure the attempt is stored locally, so it can be submitted again later. Today's
        // exams store todayExamId as the exam id and other PSC exams pscExamId, the ids they were
        // submitted under, and a null examNewId is stored as an empty string.
        Exam exam = new Exam(userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType,
                isToday ? String.valueOf(todayExamId) : isPsc ? String.valueOf(pscExamId) : examId, examNewId == null ? "" : examNewId, examName, districtId, instituteId);
        // The insert and the job scheduling run on AsyncTask's background executor, off the main
        // thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(PracticeSummary.this).database.examDao().insertExam(exam);

                // Job id 1 is fixed, so scheduling again replaces a pending job with that id
                // rather than adding a second one; the job starts JobSchedulerService once any
                // network is connected.
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(),
                        JobSchedulerService.class.getName()));
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                // getSystemService can return null, and then the attempt stays stored with no job
                // scheduled.
                if (jobScheduler != null)
                    jobScheduler.schedule(builder.build());
            }
        });
        // The toast and finish run at once, without waiting for the background insert to complete.
        Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Builds a three-slice pie in which slice, label and colour all follow the same order: index 0
     * correct, 1 wrong, 2 unanswered.
     */
    private void makeGraph(int ques_attempted, int crct_ans, int wrong_ans, int not_answ) {
        PieChart pieChart_ScoreDetails = findViewById(R.id.piechart);
        pieChart_ScoreDetails.setVisibility(View.VISIBLE);
        pieChart_ScoreDetails.setDescription("");
        pieChart_ScoreDetails.setDrawSliceText(false);
        pieChart_ScoreDetails.setTransparentCircleAlpha(0);


        // Each Entry's second argument is its x-index and must match the position of its label in
        // xVals.
        ArrayList<Entry> yVals1 = new ArrayList<>();
        yVals1.add(new Entry(crct_ans, 0));
        yVals1.add(new Entry(wrong_ans, 1));
        yVals1.add(new Entry(not_answ, 2));

        ArrayList<String> xVals = new ArrayList<>();

        xVals.add("Correct");
        xVals.add("Wrong");
        xVals.add("Unanswered");


        PieDataSet dataSet = new PieDataSet(yVals1, "");

        PieData data = new PieData(xVals, dataSet);
        pieChart_ScoreDetails.setData(data);


        // Clearing mColors drops the data set's default colour, so the three added colours line up
        // with the three slices in order.
        dataSet.mColors = new ArrayList<>();
        dataSet.addColor(0xFF1CBB61);
        dataSet.addColor(0xFFFB3834);
        dataSet.addColor(0xFF749DEE);
        dataSet.setSliceSpace(5f);


        // mShift is how far a highlighted slice moves outward: 15 dp converted to pixels for the
        // screen's density.
        dataSet.mShift = com.github.mikephil.charting.utils.Utils.convertDpToPixel(15f);
        // Values are not drawn and slice text is off, so the chart shows only coloured slices.
        dataSet.mDrawValues = false;
        dataSet.mHighlightEnabled = true;

    }

    /**
     * In PSC mode, back clears every activity in this task and opens Home fresh; otherwise it just
     * returns to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (isPsc) {
            finishAffinity();
            startActivityForResult(new Intent(this, Home.class), 65);
        } else {
            finish();
        }
    }

    /**
     * No parent_id is passed, so the subject-wise screen loads top-level subjects, and without
     * isPsc it always uses the non-PSC endpoints with the exam id chosen here.
     */
    public void onClickSubWise(View view) {
        Intent intent = new Intent(PracticeSummary.this, PracticeSummerySub_Subwise.class);
        // Exam id rule: type 10 sends examNewId, then today's exams send todayExamId, else examId;
        // for example, a PSC attempt of type 11 that is not today's sends examId, not pscExamId.
        intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
        intent.putExtra("result", resultJson);
        startActivity(intent);
    }

    /**
     * Practice opens on top of this screen, which stays in the back stack.
     */
    public void onClickPractice(View view) {
        Intent intent = new Intent(PracticeSummary.this, Practice.class);
        startActivity(intent);
    }

    /**
     * Same exit as the back button.
     */
    public void onClickHome(View view) {
        if (isPsc) {
            finishAffinity();
            startActivityForResult(new Intent(this, Home.class), 65);
        } else {
            finish();
        }
    }

    /**
     * Each answer screen opens only when its count is above 0, so tapping an empty category does
     * nothing.
     */
    public void onClickCorrectAns(View view) {
        if (correctCount > 0) {
            Intent intent = new Intent(PracticeSummary.this, CorrectAnswer.class);
            intent.putExtra("result", resultJson);
            // Same exam id rule as onClickSubWise; unlike that screen, these also receive isPsc.
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }

    public void onClickWrongAns(View view) {
        if (wrongCount > 0) {
            Intent intent = new Intent(PracticeSummary.this, WrongAnswers.class);
            intent.putExtra("result", resultJson);
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }

    public void onClickUnanswered(View view) {
        if (unansweredCount > 0) {
            Intent intent = new Intent(PracticeSummary.this, UnAnswered.class);
            intent.putExtra("result", resultJson);
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }


}

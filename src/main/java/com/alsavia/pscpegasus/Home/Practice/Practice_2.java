/*
 * Runs a timed practice exam and ends it with a submission. onCreate picks one of four question
 * sources from the intent extras and hands itself to PracticeContract, and the loaded questions
 * come back through showResults. showResults fills the adapter, sets the question total and starts
 * TimerService for 75 minutes. countdownReceiver is registered only between onResume and
 * onPause/onStop; it shows the remaining time and counts ticks in secondsElapsed. The done button,
 * the back and quit dialogs, a zero countdown or TodayExamPage.examTimeUp all lead to submitExam
 * or a plain finish. Online, submitExam opens PracticeSummary; offline, it stores an Exam row and
 * schedules an upload job.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;
import com.exam.core.database.AppDatabase;
import app.practice.result.PracticeContract;
import app.shared.common.features.practice.ResultAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.TodayExam.TimerService;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamPage;
import com.alsavia.pscpegasus.JobScheduler.JobSchedulerService;
import com.alsavia.pscpegasus.Model.Exam;
import com.alsavia.pscpegasus.Model.PracticeResult;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Practice_2 extends BaseActivity implements PracticeContract.PracticeView, ResultAdapter.ResultListener {

    /**
     * Serves as the threshold for "any question attended" and as the default for missing int and
     * long extras.
     */
    private static final int ZERO = 0;

    public String examId, examName;

    public int instituteId, userId, typeCode;
    /**
     * Starts at 100 and is replaced by the loaded list size in showResults; it feeds the missed
     * count, the count text and the caps on the summary numbers.
     */
    public int totalQuestions = 100;
    public int missedCount, wrongCount;
    public PracticeContract presenter;
    public ResultAdapter resultAdapter;
    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;
    public TextView timerText, countText, totalMarkText, totalQuesText;
    /**
     * timedOut makes countdownReceiver ignore every broadcast after the first one that reaches
     * zero; submitted stops a second online submitExam call from launching PracticeSummary again.
     */
    public boolean timedOut = false;
    public boolean submitted = false;

    /**
     * Counts countdown broadcasts that carry extras, plus one more on timeout, rather than reading
     * a clock; it is sent as "seconds" to the summary or stored in the Exam row.
     */
    public int secondsElapsed = 0;

    public InterstitialAd interstitialAd;

    public ImageButton filterButton;

    public String year, district, examType, pscType;
    public boolean isPreliminary, isLdc, isPq;

    public int level, districtId;
    public JobScheduler jobScheduler;

    @Override
    public void onDestroy() {
        // Stopping TimerService here keeps the countdown from running after the screen is gone.
        stopService(new Intent(this, TimerService.class));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered in both onPause and onStop; the second call throws because
        // it is already unregistered, and that exception is swallowed.
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // TodayExamPage.examTimeUp is set false in onCreate. When it reads true on resume, the exam is
        // ended right away: submitted if any question was answered, otherwise the timer is stopped
        // and the screen closed.
        if (TodayExamPage.examTimeUp) {
            if (resultAdapter.getAttendedCount() > ZERO) {
                submitExam();
            } else {
                try {
                    stopService(new Intent(this, TimerService.class));
                } catch (Exception ee) {
                    Log.e("exception", ee.toString());
                }
                finish();
            }
        } else {
            // Only broadcasts with this action reach countdownReceiver, and only while the screen
            // is resumed.
            registerReceiver(countdownReceiver, new IntentFilter("com.alsavia.myinstituter.countdown_br"));
        }
    }

    @Override
    public void onStop() {
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // With at least one answer, leaving needs confirmation and always submits; with none, the
        // timer is stopped and the screen closes with nothing saved.
        if (resultAdapter.getAttendedCount() > ZERO) {

            new AlertDialog.Builder(this)
                    .setTitle("QUIT EXAM")
                    .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Submit & Exit", (d, which) -> submitExam())
                    .show();

        } else {

            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception ee) {
                Log.e("exception", ee.toString());
            }

            finish();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_2);

        // examTimeUp is a static flag on TodayExamPage, so it is reset before the first onResume;
        // otherwise a value left by an earlier exam would end this one at once.
        timedOut = false;
        submitted = false;
        TodayExamPage.examTimeUp = false;

        filterButton = findViewById(R.id.filter);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Level 5 is the default that feedQuestion receives when the caller sends no level.
        level = getIntent().getIntExtra("level", 5);
        districtId = getIntent().getIntExtra("district_id", 0);
        // read but not used here
        getIntent().getIntExtra("exam_id", ZERO);
        isPq = getIntent().getBooleanExtra("is_pq", false);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);

        examType = getIntent().getStringExtra("exam");
        year = getIntent().getStringExtra("year");
        district = getIntent().getStringExtra("district");

        // read but not used here
        getIntent().getBooleanExtra("isPsc", false);
        isLdc = getIntent().getBooleanExtra("isLDC", false);
        pscType = getIntent().getStringExtra("pscType");

        // Type 10 is the default; submitExam maps 10 to 11 for preliminary exams and passes any
        // other value unchanged.
        typeCode = getIntent().getIntExtra("type", 10);

        // The title changes only for preliminary or LDC screens; any pscType other than "ldc" gets
        // the LGS title, and pscType must be non-null whenever isLDC is true.
        if (isPreliminary) {
            ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.preliminary_screen));
        } else if (isLdc) {
            ((TextView) findViewById(R.id.title)).setText(getResources().getString(pscType.equals("ldc") ? R.string.ldc_screen_test : R.string.lgs_screen_test));
        }

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int isPaid = preferences.getInt("payment_status", ZERO);
        int adStatus = preferences.getInt("ad_status", ZERO);
        // An ad loads only when payment_status is not 1 and ad_status is 1, and it is shown as
        // soon as it loads, over the exam screen.
        if (isPaid != 1 && adStatus == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    Practice_2.this.interstitialAd = interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(Practice_2.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                }
            });
        }

        presenter = new PracticeContract();

        userId = preferences.getInt("user_id", ZERO);
        instituteId = preferences.getInt("institute_id", ZERO);
        jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The adapter starts empty; showResults supplies the questions once the presenter has
        // loaded them.
        resultAdapter = new ResultAdapter(new ArrayList<>(), userId, this, isPreliminary, isLdc, pscType);

        totalMarkText = findViewById(R.id.total_mark);
        totalQuesText = findViewById(R.id.total_ques);
        timerText = findViewById(R.id.timerTopTV);
        countText = findViewById(R.id.countTV);

        // FLAG_SECURE blocks screenshots and screen recording of the questions.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        recyclerView = findViewById(R.id.practiceRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);

        // The checks run in order, so preliminary wins over LDC and LDC over previous-question
        // papers; anything else loads by level.
        if (isPreliminary) {
            presenter.getPreliminaryQuestion(this, typeCode);
        } else if (isLdc) {
            presenter.getLdcQuestion(this, pscType);
        } else if (isPq) {
            presenter.feedPqQuestion(this, examType, year, district);
        } else {
            presenter.feedQuestion(this, level);
        }
    }

    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (timedOut) {
                return;
            }

            if (intent.getExtras() != null) {

                // A missing "countdown" extra reads as 0 and is handled as a timeout.
                long millisUntilFinished = intent.getLongExtra("countdown", ZERO);
                secondsElapsed++;

                // Example: 125000 ms gives toMinutes 2 and 125 % 60 = 5 seconds, shown as "02 m: 5
                // s".
                timerText.setText(String.format(Locale.getDefault(),
                        "%02d m: %d s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                // timedOut is set before submitting or finishing, so later broadcasts return at
                // the top and the exam ends only once here.
                if (millisUntilFinished <= ZERO) {

                    timedOut = true;
                    secondsElapsed++;
                    timerText.setText("Time Out...!");
                    timerText.setTextColor(Color.RED);

                    if (resultAdapter.getAttendedCount() > ZERO) {
                        submitExam();
                    } else {
                        Toast.makeText(Practice_2.this, "Timeout!", Toast.LENGTH_SHORT).show();
                        try {
                            stopService(new Intent(Practice_2.this, TimerService.class));
                        } catch (Exception ee) {
                            Log.e("exception", ee.toString());
                        }
                        finish();
                    }
                }
            }
        }
    };

    @Override
    public void showResults(List<PracticeResult> data, String examId, String examName) {
        // A null list means nothing could be loaded; the screen is swapped for PageNotFound and
        // the timer is never started.
        if(data != null) {
            this.examId = examId;
            this.examName = examName;

            // Every source takes the total from the loaded list, for the missed count and the
            // count text.
            totalQuestions = data.size();
            totalMarkText.setText(String.valueOf(totalQuestions));
            totalQuesText.setText(String.valueOf(totalQuestions));

            resultAdapter.setData(data, examId);

            Intent timerIntent = new Intent(this, TimerService.class);
            // The time limit is a fixed 75 minutes, whatever the number of questions; the
            // className extra passes this activity's class to TimerService.
            long duration = TimeUnit.MINUTES.toMillis(75);
            timerIntent.putExtra("duration", duration);
            timerIntent.putExtra("className", Practice_2.class);
            startService(timerIntent);
        }else{
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows attended over total, for example "(12/100)".
     */
    public void updateCountText() {
        countText.setText(new StringBuilder("(").append(resultAdapter.getAttendedCount()).append("/").append(totalQuestions).append(")").toString());
    }

    public final void submitExam() {

        // Online path: the timer is stopped on every call, but the summary is built only on the
        // first.
        if (NetworkUtils.isOnline(this)) {

            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception ee) {
                Log.e("exception", ee.toString());
            }

            if (!submitted) {

                submitted = true;
                // Example: total 100, attended 60, correct 45 gives missed 40 and wrong 15.
                missedCount = totalQuestions - resultAdapter.getAttendedCount();
                wrongCount = resultAdapter.getAttendedCount() - resultAdapter.getCorrectCount();

                ArrayList<ResultData_Model> displayList = resultAdapter.getResults();

                Intent intent = new Intent(this, PracticeSummary.class);

                intent.putExtra("seconds", secondsElapsed);
                // The Math.min and Math.max calls keep the reported counts between 0 and the
                // total. Attended and correct are capped at the total, and missed and wrong are
                // floored at 0.
                intent.putExtra("attend", Math.min(resultAdapter.getAttendedCount(), totalQuestions));
                intent.putExtra("correct_ans", Math.min(resultAdapter.getCorrectCount(), totalQuestions));
                intent.putExtra("missed", Math.max(missedCount, ZERO));
                intent.putExtra("wrong", Math.max(wrongCount, ZERO));
                intent.putExtra("result", displayList);
                intent.putExtra("exam_id", examId);
                intent.putExtra("exam_name", examName);

                // The type code marks the exam kind: 3 for previous-question papers, typeCode for
                // preliminary (10 becomes 11), 13 for LDC and 14 for LGS; level practice adds no
                // "type" extra here.
                if (isPq) {
                    intent.putExtra("type", 3);
                } else if (isPreliminary) {
                    intent.putExtra("type", typeCode == 10 ? 11 : typeCode);
                } else if (isLdc) {
                    if (pscType.equals("ldc")) {
                        intent.putExtra("type", 13);
                    } else {
                        intent.putExtra("type", 14);
                    }
                }

                startActivity(intent);

            }

        } else {

            // No connection: keep the attempt in the local database and let a job upload it later
            submitted = true;
            // The same counts as the online path are computed, because the stored Exam row needs
            // them.
            missedCount = totalQuestions - resultAdapter.getAttendedCount();
            wrongCount = resultAdapter.getAttendedCount() - resultAdapter.getCorrectCount();

            Gson gson = new GsonBuilder().create();
            String resultData = gson.toJson(resultAdapter.getResults());

            // The type argument follows the online mapping, with 4 for level practice.
            Exam exam = new Exam(userId, secondsElapsed, resultAdapter.getAttendedCount(), missedCount, resultAdapter.getCorrectCount(), wrongCount, resultData, isPq ? 3 : isPreliminary ? typeCode == 10 ? 11 : typeCode : isLdc ? pscType.equals("ldc") ? 13 : 14 : 4, examId, "", examName, districtId, instituteId);

            // The insert runs off the main thread, and the upload job is scheduled only after the
            // row is written; the job is kept back until any network is available.
            AsyncTask.execute(() -> {
                AppDatabase.getInstance(this).database.examDao().insert(exam);

                // Every offline submission uses job id 1, so a new schedule call replaces a
                // pending job with that id rather than adding another.
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                jobScheduler.schedule(builder.build());
            });

            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception ee) {
                Log.e("exception", ee.toString());
            }

            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        }

        // Both paths close the screen, including a repeated online call where the summary was
        // already launched.
        finish();
    }

    /**
     * menu1 calls setFilter(true) and menu2 setFilter(false), then the list jumps to the top; any
     * other item is ignored.
     */
    public void onClickFilter(View view) {
        PopupMenu popupMenu = new PopupMenu(this, filterButton);
        popupMenu.inflate(R.menu.pop_up_filter);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {

                case R.id.menu1:
                    resultAdapter.setFilter(true);
                    break;

                case R.id.menu2:
                    resultAdapter.setFilter(false);
                    break;

                default:
                    return false;
            }

            recyclerView.scrollToPosition(0);

            return false;
        });
        popupMenu.show();
    }

    /**
     * Behaves like onBackPressed: submit after confirmation when answers exist, otherwise stop the
     * timer and leave.
     */
    public void onClickPractice(View view) {

        if (resultAdapter.getAttendedCount() > ZERO) {

            new AlertDialog.Builder(this)
                    .setTitle("QUIT EXAM")
                    .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Submit & Exit", (d, which) -> submitExam())
                    .show();

        } else {

            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception ee) {
                Log.e("exception", ee.toString());
            }

            finish();
        }
    }

    /**
     * With answers, the user confirms submission; with none, submitting is refused and the choice
     * is to keep going or exit, which stops the timer and saves nothing.
     */
    public void onClickPractice_2Done(View view) {
        AlertDialog.Builder builder;

        if (resultAdapter.getAttendedCount() > ZERO) {

            builder = new AlertDialog.Builder(this)
                    .setTitle("Submit")
                    .setMessage("Are you sure want to submit this exam ?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Submit", (d, which) -> submitExam());

        } else {

            builder = new AlertDialog.Builder(this)
                    .setTitle("No question attended")
                    .setMessage("You can't submit the exam without attending any question.")
                    .setPositiveButton("Continue Exam", null)
                    .setNegativeButton("Exit without submission", (d, which) -> {
                        try {
                            stopService(new Intent(this, TimerService.class));
                        } catch (Exception ee) {
                            Log.e("exception", ee.toString());
                        }
                        finish();
                    });

        }

        builder.show();
    }
}

/*
 * Loads the questions for a timed exam, shows them in a list, runs a countdown through
 * TimerService and passes the answers on when the user submits or the time runs out. onCreate
 * reads the exam details from the intent and the user and institute ids from shared preferences,
 * then picks one of two API calls by isPsc. A good reply goes to showQuestions, which fills the
 * adapter and starts the timer. countdownReceiver listens only between onResume and onPause and
 * ends the exam at zero. submitExam runs at most once: online it opens a result screen with the
 * counts, offline it stores an Exam row and schedules a job that needs a network.
 */
package com.alsavia.pscpegasus.Home.TodayExam;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Practice.PracticeSummary;
import com.alsavia.pscpegasus.JobScheduler.JobSchedulerService;
import com.alsavia.pscpegasus.Model.Exam;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.Model.TExamQuestResponse;
import com.alsavia.pscpegasus.R;
import com.exam.core.database.AppDatabase;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.NetworkUtils;
import app.shared.common.features.practice.ResultAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A scheduled exam: the PSC exam of the day (isPsc, from Home) or an institute's exam (from
 * TodayExamList), answered within its duration. Results go to PracticeSummary or TodayExam_5, or
 * are kept on the device for upload when offline.
 */
public class TodayExamPage extends BaseActivity implements ResultAdapter.ResultListener {

    /** Set when the exam time ran out while no screen was listening; the exam then ends on resume. */
    public static boolean examTimeUp = false;

    /**
     * Holds the questions and the user's answers; its attended and correct counts feed the counter
     * text and every figure sent on submission.
     */
    public ResultAdapter resultAdapter;
    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;
    public TextView timerText, countText;
    /**
     * duration is in minutes, converted to milliseconds for the timer; totalQuestions starts from
     * the intent but is replaced by the size of the received question list.
     */
    public int examId, examType, districtId, userId, instituteId, duration, totalQuestions;
    public String examName;
    /**
     * submitted stops a second submission when the timer and a dialog both reach submitExam;
     * timedOut makes the receiver ignore ticks after the first zero.
     */
    public boolean isPsc, submitted, timedOut;
    /**
     * Counts countdown broadcasts received, not wall-clock time, so ticks that arrive while the
     * receiver is unregistered in onPause are never counted; the total is sent as the time taken.
     */
    public int secondsElapsed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_page);
        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The flag is static and outlives earlier instances, so a leftover true from a previous
        // exam would end this one at its first onResume.
        examTimeUp = false;

        examId = getIntent().getIntExtra("exam_id", 0);
        examName = getIntent().getStringExtra("exam_name");
        totalQuestions = getIntent().getIntExtra("total_ques", 0);
        duration = getIntent().getIntExtra("duration", 0);
        districtId = getIntent().getIntExtra("district_id", 0);
        examType = getIntent().getIntExtra("exam_type", 1);
        isPsc = getIntent().getBooleanExtra("isPsc", false);

        // The same preferences Login writes on sign-in; both ids read 0 when no user is stored.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);

        ((TextView) findViewById(R.id.title)).setText(examName == null ? "Today's Exam" : examName);
        ((TextView) findViewById(R.id.total_mark)).setText(String.valueOf(getIntent().getIntExtra("total_mark", 0)));
        timerText = findViewById(R.id.timerTopTV);
        countText = findViewById(R.id.countTV);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Starts empty and is filled by showQuestions once the reply arrives; this activity is
        // passed in as the listener.
        resultAdapter = new ResultAdapter(new ArrayList<>(), userId, this, false, false, null);
        recyclerView = findViewById(R.id.practiceRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);

        // isPsc picks the request: the PSC exam of the day is looked up by exam, district, user
        // and institute, an institute exam by its id alone; both return TExamQuestResponse.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        (isPsc ? service.getTodayExam("YOUR_API_KEY", examId, districtId, userId, instituteId)
                : service.getTodayExamQuestion("YOUR_API_KEY", examId)).enqueue(new Callback<TExamQuestResponse>() {
            @Override
            public void onResponse(@NonNull Call<TExamQuestResponse> call, @NonNull Response<TExamQuestResponse> response) {
                TExamQuestResponse res = response.body();
                // Needs a true status and a non-null question list; anything else shows the
                // server's message or a fallback and closes the screen before any timer starts.
                if (res != null && res.isStatus() && res.getPracticeresults() != null) {
                    showQuestions(res);
                } else {
                    Toast.makeText(TodayExamPage.this, res != null && res.getMessage() != null ? res.getMessage() : "Exam not available", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TExamQuestResponse> call, @NonNull Throwable t) {
                // On a network failure this screen is closed and replaced by ConnectionFail.
                finish();
                startActivity(new Intent(TodayExamPage.this, ConnectionFail.class));
            }
        });
    }

    public void showQuestions(TExamQuestResponse res) {
        progressBar.setVisibility(View.GONE);
        // A name passed in the intent wins; the server's name is used only when none was given.
        if (examName == null) {
            examName = res.getExam_name();
            ((TextView) findViewById(R.id.title)).setText(examName);
        }
        totalQuestions = res.getPracticeresults().size();
        ((TextView) findViewById(R.id.total_ques)).setText(String.valueOf(totalQuestions));
        resultAdapter.setData(res.getPracticeresults(), String.valueOf(examId));
        updateCountText();
        Intent timerIntent = new Intent(this, TimerService.class);
        // A duration of 0 or less falls back to 75 minutes; for example 30 minutes becomes
        // 1,800,000 ms.
        timerIntent.putExtra("duration", TimeUnit.MINUTES.toMillis(duration > 0 ? duration : 75));
        timerIntent.putExtra("className", TodayExamPage.class);
        startService(timerIntent);
    }

    /**
     * Each broadcast carries the remaining milliseconds under "countdown"; for 125000 ms,
     * toMinutes gives 2 and toSeconds gives 125, and 125 % 60 is 5, so the text reads "02 m: 5 s".
     */
    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timedOut) {
                return;
            }
            long millisUntilFinished = intent.getLongExtra("countdown", 0);
            secondsElapsed++;
            timerText.setText(String.format(Locale.getDefault(), "%02d m: %d s",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            // getLongExtra defaults to 0, so a broadcast without the countdown value is also
            // treated as the time running out.
            if (millisUntilFinished <= 0) {
                timedOut = true;
                timerText.setText("Time Out...!");
                timerText.setTextColor(Color.RED);
                endExam();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Ending here instead of registering means a time-up that happened while away needs no
        // further ticks.
        if (examTimeUp) {
            endExam();
        } else {
            registerReceiver(countdownReceiver, new IntentFilter(TimerService.COUNTDOWN_BR));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause can run when the receiver was never registered, as after the resume that ended
        // the exam, and unregisterReceiver then throws; the catch swallows that.
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown whenever the screen is destroyed, including after the finish calls
        // in endExam and submitExam.
        stopService(new Intent(this, TimerService.class));
        super.onDestroy();
    }

    @Override
    public void updateCountText() {
        // For example, 3 answered out of 20 reads "(3/20)".
        countText.setText("(" + resultAdapter.getAttendedCount() + "/" + totalQuestions + ")");
    }

    /** Submits when anything was answered, otherwise just leaves. */
    public void endExam() {
        if (resultAdapter.getAttendedCount() > 0) {
            submitExam();
        } else {
            stopService(new Intent(this, TimerService.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same dialogs as the submit button instead of leaving at once.
        onClickSubmit(null);
    }

    public void onClickSubmit(View view) {
        // With no answers the user can keep going or exit through endExam, which then just closes
        // the screen; otherwise a confirmation leads to submitExam.
        if (resultAdapter.getAttendedCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("No question attended")
                    .setMessage("You can't submit the exam without attending any question.")
                    .setPositiveButton("Continue Exam", null)
                    .setNegativeButton("Exit without submission", (d, which) -> endExam())
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Submit")
                    .setMessage("Are you sure want to submit this exam ?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Submit", (d, which) -> submitExam())
                    .show();
        }
    }

    public void submitExam() {
        if (submitted) {
            return;
        }
        submitted = true;
        stopService(new Intent(this, TimerService.class));
        ArrayList<ResultData_Model> results = resultAdapter.getResults();
        int attend = resultAdapter.getAttendedCount();
        int correct = resultAdapter.getCorrectCount();
        // For 20 result entries with 15 attended and 11 correct: missed = 20 - 15 = 5 and wrong =
        // 15 - 11 = 4.
        int missed = results.size() - attend;
        int wrong = attend - correct;
        if (NetworkUtils.isOnline(this)) {
            Intent intent;
            // PSC exams open PracticeSummary with the isToday and isPsc flags and the district and
            // type; institute exams open TodayExam_5 with the exam id and type.
            if (isPsc) {
                intent = new Intent(this, PracticeSummary.class);
                intent.putExtra("isToday", true);
                intent.putExtra("isPsc", true);
                intent.putExtra("today_exam_id", examId);
                intent.putExtra("district_id", districtId);
                intent.putExtra("type", examType);
                intent.putExtra("exam_name", examName);
            } else {
                intent = new Intent(this, TodayExam_5.class);
                intent.putExtra("exam_id", examId);
                intent.putExtra("exam_type", examType);
            }
            intent.putExtra("seconds", secondsElapsed);
            intent.putExtra("attend", attend);
            intent.putExtra("correct_ans", correct);
            intent.putExtra("missed", missed);
            intent.putExtra("wrong", wrong);
            intent.putExtra("result", results);
            startActivity(intent);
        } else {
            // Offline, the answers are stored as Gson JSON with the user id as the Exam id and an
            // empty examNewId.
            final Exam exam = new Exam(userId, secondsElapsed, attend, missed, correct, wrong, new Gson().toJson(results), examType,
                    String.valueOf(examId), "", examName, districtId, instituteId);
            // The insert and the scheduling run off the main thread; job id 1 needs any network,
            // and scheduling again with the same id replaces the pending job.
            AsyncTask.execute(() -> {
                AppDatabase.getInstance(this).examDao().insert(exam);
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
            });
            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        }
        // Both branches close the screen; offline, the user goes back to the previous screen after
        // the toast.
        finish();
    }
}

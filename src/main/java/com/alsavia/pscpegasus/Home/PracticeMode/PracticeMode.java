/*
 * Runs a timed multiple-choice practice session. Questions arrive in batches from QuestionFetcher,
 * whose request is picked by the exam type in the intent, and each one is shown with a 30-second
 * CountDownTimer. Tapping an option grades it, highlights the correct one, stores a
 * ResultData_Model and schedules an AutoAdvanceTask on the handler. A timeout or the Next button
 * goes through advanceQuestion, which records an untouched question as skipped and moves the
 * shared questionIndex on. When the loaded questions run out another page is fetched until a short
 * batch marks the end, and submitExam then passes the counters and results to PracticeSummary.
 */
package com.alsavia.pscpegasus.Home.PracticeMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.network.NetworkUtils;
import app.main.core.ui.learning.QuestionFetcher;
import app.main.core.ui.learning.AutoAdvanceTask;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Practice.PracticeSummary;
import com.alsavia.pscpegasus.Model.PqOptions;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PracticeMode extends BaseActivity implements QuestionFetcher.QuestionFetchListener {
    /**
     * page is the zero-based batch number handed to every fetch; timeLimitSeconds sets both the
     * countdown length and the divisor of the time bar percentage.
     */
    public int subjectId, examType, classId, level, status, page = 0, timeLimitSeconds = 30;
    public TextView option1Text, option2Text, option3Text, option4Text, timerText;
    public ProgressBar timeProgressBar;
    public CircularProgressBar progressCircle;
    /**
     * Holds one entry per question either answered or passed over, in the order they were met; the
     * whole list is sent as the result extra on submission.
     */
    public ArrayList<ResultData_Model> results;
    public ArrayList<Pq_Questions_Result> questions;
    public Pq_Questions_Result currentQuestion;
    // answerState: 1 = correct, 0 = wrong, 2 = not answered
    public int questionIndex = 0, userId, correctCount=0, wrongCount=0,
            skippedCount=0, totalSeconds=0, elapsedSeconds=0, answerState= 2;

    /**
     * Carries the delayed AutoAdvanceTask; stopTimer clears every pending message on it.
     */
    public Handler handler;
    public String selectedAnswer, pqExamId, pqYearId, pqDistId, subject;
    /**
     * lastBatchLoaded turns true once a batch of fewer than 20 questions arrives; answered is set
     * true by Next and false by an option tap.
     */
    public boolean lastBatchLoaded = false, answered =false;
    public TextView correctText, wrongText, skippedText, scoreText, questionText;
    public CountDownTimer countDownTimer;
    public static final int ZERO_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Each numeric extra defaults to 0; a type other than 2, 3, 4 or 5 starts no fetch in
        // loadQuestions, which leaves the spinner up and the options disabled.
        subjectId =  getIntent().getIntExtra("sub_id",0)  ;
        classId = getIntent().getIntExtra("cls",0) ;
        status = getIntent().getIntExtra("status", 0);
        level = getIntent().getIntExtra("level",0);
        examType = getIntent().getIntExtra("type",0);

        pqDistId = getIntent().getStringExtra("pqdist_id");
        pqExamId = getIntent().getStringExtra("pqexam_id");
        pqYearId = getIntent().getStringExtra("pqyear_id");
        subject = getIntent().getStringExtra("subject");

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so delayed tasks run on the UI thread.
        handler = new Handler();
        results = new ArrayList<>();
        // An untouched question is recorded with this empty answer.
        selectedAnswer ="";

        userId = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE)
                .getInt("user_id", 0);

        correctText = findViewById(R.id.correctTV);
        wrongText = findViewById(R.id.wrongTV);
        skippedText = findViewById(R.id.skippedTV);
        scoreText = findViewById(R.id.scoreTV);
        timerText = findViewById(R.id.timerTV);
        timeProgressBar = findViewById(R.id.timeProgress);
        progressCircle = findViewById(R.id.progress);
        questionText = findViewById(R.id.question);
        option1Text = findViewById(R.id.option1);
        option2Text = findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        option4Text = findViewById(R.id.option4);
        questions = new ArrayList<>();

        // All four options share one listener, which tells them apart by view id.
        option1Text.setOnClickListener(optionClickListener);
        option2Text.setOnClickListener(optionClickListener);
        option3Text.setOnClickListener(optionClickListener);
        option4Text.setOnClickListener(optionClickListener);

        // One timer instance of 30 000 ms ticking every 1 000 ms is reused for every question;
        // showCurrentQuestion starts it and stopTimer cancels it.
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(timeLimitSeconds),
                1000){
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                // elapsedSeconds counts ticks rather than reading the clock, and
                // showCurrentQuestion resets it for each question.
                elapsedSeconds++;

                // The animated setProgress overload exists from API 24; earlier versions set the
                // value without animation. For example, 15 000 ms left gives 15 * 100 / 30 = 50
                // percent.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    timeProgressBar.setProgress((int)
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100
                                    / timeLimitSeconds, true);
                }else {
                    timeProgressBar.setProgress((int)
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100
                                    / timeLimitSeconds);
                }
            }

            public void onFinish() {
                timerText.setText("");
                // Only reached when no option was tapped, since a tap cancels the timer, so
                // answerState is still 2 and advanceQuestion records a skip.
                advanceQuestion();
            }
        };
        // The first fetch uses page 0.
        loadQuestions();
    }

    @Override
    public void onBackPressed(){
        // Back never closes the screen directly; it asks whether to submit.
        onClickFinish(null);
    }

    public void onClickBack(View view) {
        onClickFinish(null);
    }

    /**
     * Skipping by hand also goes through advanceQuestion; with no question on screen (none loaded
     * yet, or the next batch still on its way) nothing happens beyond stopping the timer, and
     * after a batch failed to load it is asked for again.
     */
    public void onNextClick(View v){
        stopTimer();
        // An index inside the loaded list means a question is on screen; advanceQuestion then
        // records it as skipped only if no option was tapped.
        if(questions.size() > questionIndex){
            answered = true;
            advanceQuestion();
        } else if(questions.size() > 0 && progressCircle.getVisibility() != View.VISIBLE){
            // A visible spinner means a fetch is already pending. Otherwise showCurrentQuestion
            // finds the index past the end and raises page again; because onQuestionsError lowered
            // it, a failed page 1 drops to 0 and is requested as 1 once more.
            showCurrentQuestion();
        }
    }

    public void onClickFinish(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("SUBMIT EXAM");
        alertDialogBuilder.setMessage("Do you want to submit this exam?");
        // No only closes the dialog; the countdown keeps running.
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.setPositiveButton("Submit", (arg0, arg1) -> {
            submitExam();
        });
        alertDialogBuilder.show();
    }

    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Disabling first stops a second tap from grading the same question twice, and
            // stopTimer cancels both the countdown and any pending auto-advance.
            setOptionsEnabled(false);
            stopTimer();
            answered = false;
            switch (v.getId()) {
                case R.id.option1:
                    // selectedAnswer must be set and checkAnswer must run before recordAnswer,
                    // because recordAnswer stores selectedAnswer and the answerState that
                    // checkAnswer sets.
                    selectedAnswer = currentQuestion.getPqOptions().getOption1();
                    option1Text.setBackgroundResource(checkAnswer(PracticeMode.this, currentQuestion
                            .getPqOptions().getOption1()) ?
                            R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option1Text.setTextColor(getResources().getColor(R.color.white));
                    recordAnswer(PracticeMode.this);
                    break;
                case R.id.option2:
                    selectedAnswer = currentQuestion.getPqOptions().getOption2();
                    option2Text.setBackgroundResource(checkAnswer(PracticeMode.this, currentQuestion
                            .getPqOptions().getOption2()) ?
                            R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option2Text.setTextColor(getResources().getColor(R.color.white));
                    recordAnswer(PracticeMode.this);
                    break;
                case R.id.option3:
                    selectedAnswer = currentQuestion.getPqOptions().getOption3();
                    option3Text.setBackgroundResource(checkAnswer(PracticeMode.this, currentQuestion
                            .getPqOptions().getOption3()) ?
                            R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option3Text.setTextColor(getResources().getColor(R.color.white));
                    recordAnswer(PracticeMode.this);
                    break;
                case R.id.option4:
                    selectedAnswer = currentQuestion.getPqOptions().getOption4();
                    option4Text.setBackgroundResource(checkAnswer(PracticeMode.this, currentQuestion
                            .getPqOptions().getOption4()) ?
                            R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option4Text.setTextColor(getResources().getColor(R.color.white));
                    recordAnswer(PracticeMode.this);
                    break;
            }
            // The counters changed inside checkAnswer, so the views are refreshed once after the
            // switch.
            updateScoreViews();
        }
    };

    /**
     * Compares the raw option string, not the HTML-rendered text, with getAnswer by exact
     * equality, and updates the counters and answerState as a side effect, so calling it twice for
     * one question counts twice. On a wrong pick it paints the first option whose text equals the
     * answer green; if no option equals it, nothing is highlighted.
     */
    public static boolean checkAnswer(PracticeMode mode, String answerStr) {
        if(mode.currentQuestion.getAnswer().equals(answerStr)) {
            mode.correctCount++;
            mode.answerState = 1;
            return true;

        }else{
            mode.wrongCount++;
            mode.answerState = 0;
            // Highlight the correct option
            PqOptions pqOptions = mode.currentQuestion.getPqOptions();
            if (pqOptions.getOption1().equals(mode.currentQuestion.getAnswer())) {
                // setBackgroundColor replaces the rounded drawable with a plain colour;
                // advanceQuestion restores the drawable.
                mode.option1Text.setBackgroundColor(mode.getResources().getColor(R.color.scert_green));
                mode.option1Text.setTextColor(mode.getResources().getColor(R.color.white));
            } else if (pqOptions.getOption2().equals(mode.currentQuestion.getAnswer())) {
                mode.option2Text.setBackgroundColor(mode.getResources().getColor(R.color.scert_green));
                mode.option2Text.setTextColor(mode.getResources().getColor(R.color.white));
            } else if (pqOptions.getOption3().equals(mode.currentQuestion.getAnswer())) {
                mode.option3Text.setBackgroundColor(mode.getResources().getColor(R.color.scert_green));
                mode.option3Text.setTextColor(mode.getResources().getColor(R.color.white));
            } else if (pqOptions.getOption4().equals(mode.currentQuestion.getAnswer())) {
                mode.option4Text.setBackgroundColor(mode.getResources().getColor(R.color.scert_green));
                mode.option4Text.setTextColor(mode.getResources().getColor(R.color.white));
            }
            return false;
        }
    }

    public final void setOptionsEnabled(boolean isEnabled){
        option1Text.setEnabled(isEnabled);
        option2Text.setEnabled(isEnabled);
        option3Text.setEnabled(isEnabled);
        option4Text.setEnabled(isEnabled);
    }

    public final void stopTimer(){
        countDownTimer.cancel();
        if(handler != null){
            // Passing null removes every callback and message on this handler, including an
            // AutoAdvanceTask posted by recordAnswer.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * When the loaded questions run out, another batch is fetched unless the last batch was short
     * (lastBatchLoaded), in which case the exam is submitted.
     */
    public final void showCurrentQuestion(){
        if(questions.size() > questionIndex) {
            // Resets per-question state before the timer starts: answerState 2 makes an untouched
            // question count as skipped, and the bar is refilled to 100.
            timerText.setText(String.valueOf(timeLimitSeconds));
            answerState = 2;
            elapsedSeconds = 0;
            timeProgressBar.setProgress(100);
            countDownTimer.start();
            currentQuestion = questions.get(questionIndex);

            // FROM_HTML_MODE_COMPACT needs API 24; older versions use the one-argument fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                questionText.setText(Html.fromHtml(currentQuestion.getQuestion(),
                        Html.FROM_HTML_MODE_COMPACT ));
                option1Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1(),
                        Html.FROM_HTML_MODE_COMPACT));
                option2Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2(),
                        Html.FROM_HTML_MODE_COMPACT));
                option3Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3(),
                        Html.FROM_HTML_MODE_COMPACT));
                option4Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4(),
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                questionText.setText(Html.fromHtml(currentQuestion.getQuestion()));
                option1Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1()));
                option2Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2()));
                option3Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3()));
                option4Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4()));
            }
        }else if(!lastBatchLoaded) {
            // page is passed to the fetcher on every load; onQuestionsError lowers it again
            // when a fetch fails.
            page++;
            loadQuestions();
        } else {
            // Reached when the index is past the end and the last batch has already arrived.
            submitExam();
        }
    }

    public final void loadQuestions(){
        // The spinner and the disabled options stay until onQuestionsLoaded or onQuestionsError
        // runs.
        progressCircle.setVisibility(View.VISIBLE);
        setOptionsEnabled(false);
        // Types 3 and 4 send the three pq ids, with 4 adding subject; types 5 and 2 send subjectId
        // with level or classId and status. Only 3 and 4 send userId.
        if(examType == 3){
            new QuestionFetcher().fetchPqQuestions(this,
                    pqExamId, pqYearId, pqDistId,page, userId);

        }else if(examType == 4){
            new QuestionFetcher().fetchPqSubwiseQuestions(this,
                    pqExamId, pqYearId, pqDistId, subject, page, userId);

        }else if(examType == 5){
            new QuestionFetcher().fetchLevelQuestions(this,
                    subjectId, level, page, status);

        }else if(examType == 2){
            new QuestionFetcher().fetchScertQuestions(this,
                    subjectId, classId, page, status);
        }
    }

    public final void advanceQuestion(){
        // Only an untouched question is recorded here; an answered one was already stored by
        // recordAnswer when the option was tapped.
        if (answerState == 2){
            skippedCount++;
            results.add(new ResultData_Model(
                    currentQuestion.getId(),
                    subjectId,
                    currentQuestion.getTop_parent(),
                    elapsedSeconds,
                    answerState,
                    selectedAnswer,
                    null,
                    examType,
                    currentQuestion.getQuestion_type(),
                    userId,
                    null,
                    currentQuestion.getQuestion(),
                    currentQuestion.getDescription(),
                    currentQuestion.getPqOptions().getOption1(),
                    currentQuestion.getPqOptions().getOption2(),
                    currentQuestion.getPqOptions().getOption3(),
                    currentQuestion.getPqOptions().getOption4(),
                    currentQuestion.getAnswer()
            ));

            updateScoreViews();
        }
        // For an answered question, elapsedSeconds froze when the timer was cancelled, so a tap
        // after 12 ticks adds 12.
        totalSeconds += elapsedSeconds;
        elapsedSeconds = 0;
        selectedAnswer="";
        // The index moves before showCurrentQuestion so that it reads the next question or sees
        // the end of the list.
        questionIndex++;
        // setBackgroundResource also undoes the plain colour checkAnswer may have set on the
        // correct option.
        option1Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option2Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option3Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option4Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);

        option1Text.setTextColor(getResources().getColor(R.color.black));
        option2Text.setTextColor(getResources().getColor(R.color.black));
        option3Text.setTextColor(getResources().getColor(R.color.black));
        option4Text.setTextColor(getResources().getColor(R.color.black));
        // showCurrentQuestion may start a reload or submit; the options are re-enabled only when
        // a question is on screen, else the batch that arrives enables them.
        showCurrentQuestion();
        setOptionsEnabled(questions.size() > questionIndex);
    }

    public static void recordAnswer(PracticeMode mode){
        // Snapshots the current elapsedSeconds, answerState and selectedAnswer, so it must follow
        // checkAnswer.
        mode.results.add(new ResultData_Model(
                mode.currentQuestion.getId(),
                mode.subjectId,
                mode.currentQuestion.getTop_parent(),
                mode.elapsedSeconds,
                mode.answerState,
                mode.selectedAnswer,
                null,
                mode.examType,
                mode.currentQuestion.getQuestion_type(),
                mode.userId,
                null,
                mode.currentQuestion.getQuestion(),
                mode.currentQuestion.getDescription(),
                mode.currentQuestion.getPqOptions().getOption1(),
                mode.currentQuestion.getPqOptions().getOption2(),
                mode.currentQuestion.getPqOptions().getOption3(),
                mode.currentQuestion.getPqOptions().getOption4(),
                mode.currentQuestion.getAnswer()
        ));
        if(mode.handler !=null){
            // 10 000 ms later the AutoAdvanceTask runs, unless stopTimer has cleared it first, for
            // example through Next or submission.
            mode.handler.postDelayed(new AutoAdvanceTask(mode), 10000L);
        }
    }

    public final void updateScoreViews(){
        correctText.setText(String.valueOf(correctCount));
        wrongText.setText(String.valueOf(wrongCount));
        skippedText.setText(String.valueOf(skippedCount));
        // Each wrong answer costs a third of a mark
        float score = correctCount - ((float) wrongCount / 3);
        // For example, 7 correct and 3 wrong give 7 - 1 = 6.00; with 2 wrong it is 7 - 0.67 =
        // 6.33. String.format without a locale uses the device default, so the decimal mark may
        // differ.
        scoreText.setText(String.format("%.2f", score));
    }

    public final void submitExam(){
        // Everything below, including recording the pending question, needs a connection; without
        // one only the dialog is shown and the countdown goes on.
        if(NetworkUtils.isNetworkAvailable(this)){
            stopTimer();

            // currentQuestion is null if submit is pressed before any question has loaded, so
            // nothing is recorded then; past the last question, advanceQuestion has counted it.
            if (answerState == 2 && currentQuestion != null && questionIndex < questions.size()){
                skippedCount++;
                results.add(new ResultData_Model(
                        currentQuestion.getId(),
                        subjectId,
                        currentQuestion.getTop_parent(),
                        elapsedSeconds,
                        answerState,
                        selectedAnswer,
                        null,
                        examType,
                        currentQuestion.getQuestion_type(),
                        userId,
                        null,
                        currentQuestion.getQuestion(),
                        currentQuestion.getDescription(),
                        currentQuestion.getPqOptions().getOption1(),
                        currentQuestion.getPqOptions().getOption2(),
                        currentQuestion.getPqOptions().getOption3(),
                        currentQuestion.getPqOptions().getOption4(),
                        currentQuestion.getAnswer()
                ));
            }
            // A question already passed by advanceQuestion left elapsedSeconds at 0, so its time
            // is not added twice.
            totalSeconds += elapsedSeconds;

            Intent intent = new Intent(this, PracticeSummary.class);
            intent.putExtra("seconds", totalSeconds);
            // attend counts only graded answers, so 5 correct and 2 wrong give 7; skipped
            // questions go in missed.
            intent.putExtra("attend", wrongCount+ correctCount);
            intent.putExtra("correct_ans" , correctCount);
            intent.putExtra("missed" , skippedCount);
            intent.putExtra("wrong", wrongCount);
            intent.putExtra("result", results);
            // Type 4 is reported as 3; every other type goes through unchanged.
            intent.putExtra("type", examType == 4 ? 3 : examType);
            startActivity(intent);
            // Finishing removes the quiz from the back stack, so going back from the summary does
            // not return to it.
            finish();

        }else{
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PracticeMode.this);
            alertDialogBuilder.setTitle("Submission failed");
            alertDialogBuilder.setMessage("Check your internet connection and resubmit exam");
            alertDialogBuilder.setPositiveButton("Ok", null);

            alertDialogBuilder.setNegativeButton("Exit without submission", (arg0, arg1) -> {
                stopTimer();
                // The collected results are dropped.
                finish();
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * A non-empty list is appended, and a batch of 20 leaves more pages possible while 13 marks
     * the end. An empty list means there are no further questions, so it falls through to
     * submitExam. A null list ends on PageNotFound when nothing was loaded yet; otherwise it also
     * submits what was collected.
     */
    @Override
    public void onQuestionsLoaded(List<Pq_Questions_Result> pqQuestionsResultList,
                  Pq_Questions_Response pqQuestionsResponse) {
        progressCircle.setVisibility(View.GONE);
        if(pqQuestionsResultList != null) {
            if(pqQuestionsResultList.size() > 0) {
                // A batch of fewer than 20 questions is the last one.
                if(pqQuestionsResultList.size() < 20){
                    lastBatchLoaded = true;
                }
                setOptionsEnabled(true);
                questions.addAll(pqQuestionsResultList);
                // questionIndex already points past the earlier batches, so after 20 questions
                // index 20 lands on the first item of the new batch.
                showCurrentQuestion();
                return;
            }
        }else{
            stopTimer();
            if(questions.size() <= 0){
                finish();
                startActivity(new Intent(PracticeMode.this, PageNotFound.class));
                return;
            }
        }
        submitExam();
    }

    /**
     * With questions already loaded the session stays open, and page is rolled back while kept at
     * 0 or above, so a later Next asks for the failed page again. With none loaded, the screen is
     * replaced by ConnectionFail.
     */
    @Override
    public void onQuestionsError(String error) {
        progressCircle.setVisibility(View.GONE);
        stopTimer();
        if(questions.size() > 0) {
            if(page > 0) {
                page--;
            }
            Toast.makeText(this, "Couldn't load data", Toast.LENGTH_SHORT).show();
        }else{
            finish();
            startActivity(new Intent(PracticeMode.this, ConnectionFail.class));
        }
    }
}

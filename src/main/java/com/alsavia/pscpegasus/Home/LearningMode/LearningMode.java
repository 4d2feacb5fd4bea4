/*
 * Runs a timed multiple-choice practice screen. onCreate reads the request parameters from the
 * launching Intent, picks one fetch call by the type code, and shows a spinner with the options
 * disabled until the listener callbacks arrive. onQuestionsLoaded appends the results to
 * questions, and showQuestion renders the item at currentIndex either as MathView formulas or as
 * HTML text, restarting a 30-second countdown each time. A tap on an option stops the timer,
 * grades it through checkAnswer, colours the views and posts an auto-advance task; the countdown
 * expiring, Next and Previous all move currentIndex and go through resetOptions, which restores
 * colours and calls showQuestion again. The question list, currentIndex, currentQuestion, the one
 * CountDownTimer and the Handler are shared by all these paths, and stopTimer runs before leaving
 * a question so that neither the countdown nor a pending auto-advance fires against the next one.
 */
package com.alsavia.pscpegasus.Home.LearningMode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ApiClient;
import app.network.ApiService;
import app.practice.result.HintDialog;
import app.main.core.ui.learning.AutoAdvanceTask;
import app.main.core.ui.learning.QuestionCallback;
import app.main.core.ui.learning.QuestionFetcher;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.PqOptions;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import katex.hourglass.in.mathlib.MathView;

/**
 * Implements QuestionFetchListener so the fetchers started in onCreate report back through
 * onQuestionsLoaded and onQuestionsError.
 */
public class LearningMode extends BaseActivity implements QuestionFetcher.QuestionFetchListener {
    /**
     * Default for every integer Intent extra except preli_type, and the lower bound used by the
     * size and index checks.
     */
    public static final int ZERO = 0;
    public int preliType;


    /**
     * Index into questions of the item on screen; it may run one past the end, at which point
     * showQuestion finishes the activity.
     */
    public int currentIndex = 0;
    public int subId;
    public int classId;
    public int status;
    public int level;
    public int questionType;
    public String distId;
    public String examId;
    public String yearId;
    public String subject;
    /**
     * Page number passed to the fetchers; onQuestionsError steps it back by one after a failed
     * load when some questions are already held.
     */
    public int page = 0;
    public String pscType;

    /**
     * Accumulates every loaded batch in order; onQuestionsLoaded only appends, so the indexes of
     * earlier questions stay valid.
     */
    public ArrayList<Pq_Questions_Result> questions;
    public TextView option1Text, option2Text, option3Text, option4Text;
    public TextView questionText;
    public MathView mathQuestion, mathOption1, mathOption2, mathOption3, mathOption4;
    public RelativeLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    public ImageButton hintIcon;
    public CountDownTimer countDownTimer;
    /**
     * Length of the countdown in seconds and the divisor for the progress percentage; the timer is
     * built from it once in onCreate, so a later change would alter only the percentage.
     */
    public int timerSeconds = 30;
    public TextView timerText;
    public ProgressBar timeProgressBar;
    /**
     * Set by showQuestion; grading and the hint dialog read it, so it is null until the first
     * question is shown.
     */
    public Pq_Questions_Result currentQuestion;
    public CircularProgressBar progressView;
    /**
     * Carries the delayed auto-advance task; stopTimer clears everything posted to it.
     */
    public Handler handler;
    public int userId;
    public View hideLayout1, hideLayout2, hideLayout3, hideLayout4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mode);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Missing integer extras fall back to ZERO; the String extras are null when absent.
        subId = getIntent().getIntExtra("sub_id", ZERO);
        classId = getIntent().getIntExtra("cls", ZERO);
        status = getIntent().getIntExtra("status", ZERO);
        level = getIntent().getIntExtra("level", ZERO);
        questionType = getIntent().getIntExtra("type", ZERO);
        distId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");
        subject = getIntent().getStringExtra("subject");
        // preli_type is the only integer extra with a non-zero default, 10.
        preliType = getIntent().getIntExtra("preli_type", 10);
        page = getIntent().getIntExtra("page", ZERO);
        pscType = getIntent().getStringExtra("pscType");

        handler = new Handler();
        // A user id missing from the preferences is sent to the fetchers as 0.
        userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);


        timerText = findViewById(R.id.timerTV);
        timeProgressBar = findViewById(R.id.timeProgress);
        progressView = findViewById(R.id.progress);
        questionText = findViewById(R.id.question);
        mathQuestion = findViewById(R.id.mathQuestion);
        hintIcon = findViewById(R.id.hint_icon);
        option1Text = findViewById(R.id.option1);
        option2Text = findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        option4Text = findViewById(R.id.option4);

        optionLayout1 = findViewById(R.id.mathOption1Lyt);
        optionLayout2 = findViewById(R.id.mathOption2Lyt);
        optionLayout3 = findViewById(R.id.mathOption3Lyt);
        optionLayout4 = findViewById(R.id.mathOption4Lyt);

        mathOption1 = findViewById(R.id.mathOption1);
        mathOption2 = findViewById(R.id.mathOption2);
        mathOption3 = findViewById(R.id.mathOption3);
        mathOption4 = findViewById(R.id.mathOption4);

        hideLayout1 = findViewById(R.id.mathHideLyt1);
        hideLayout2 = findViewById(R.id.mathHideLyt2);
        hideLayout3 = findViewById(R.id.mathHideLyt3);
        hideLayout4 = findViewById(R.id.mathHideLyt4);

        mathOption1.setClickable(false);
        mathOption1.setFocusable(false);

        questions = new ArrayList<>();
        // All twelve option views share one listener, which tells the options apart by view id.
        option1Text.setOnClickListener(optionClickListener);
        option2Text.setOnClickListener(optionClickListener);
        option3Text.setOnClickListener(optionClickListener);
        option4Text.setOnClickListener(optionClickListener);
        optionLayout1.setOnClickListener(optionClickListener);
        optionLayout2.setOnClickListener(optionClickListener);
        optionLayout3.setOnClickListener(optionClickListener);
        optionLayout4.setOnClickListener(optionClickListener);
        hideLayout1.setOnClickListener(optionClickListener); // to make both views clickable
        hideLayout2.setOnClickListener(optionClickListener); // to make both views clickable
        hideLayout3.setOnClickListener(optionClickListener); // to make both views clickable
        hideLayout4.setOnClickListener(optionClickListener); // to make both views clickable

        // Counts down from timerSeconds with a one-second tick; the same instance is reused,
        // started again by showQuestion and cancelled by stopTimer.
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(timerSeconds), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 14500 ms left, toSeconds gives 14, which is shown, and the bar
                // gets 14 * 100 / 30 = 46 by integer division; the cast applies only to the
                // seconds value.
                timerText.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                // The animated setProgress overload exists only from API 24 (N) on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    timeProgressBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / timerSeconds, true);
                else
                    timeProgressBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / timerSeconds);
            }

            @Override
            public void onFinish() {
                // Running out of time counts as skipping: the index moves on and resetOptions
                // shows the next question, or finishes the activity if none is left.
                timerText.setText("");
                currentIndex++;
                resetOptions();
            }
        };

        // The options stay disabled until onQuestionsLoaded enables them, so nothing can be graded
        // before currentQuestion exists.
        progressView.setVisibility(View.VISIBLE);
        setOptionsEnabled(false);

        // One fetch starts for each type code from 2 to 7; any other code starts none and leaves
        // the spinner showing with the options disabled.
        if (questionType == 3) {
            new QuestionFetcher().fetchPqQuestions(this, examId, yearId, distId, page, userId);
        } else if (questionType == 4) {
            new QuestionFetcher().fetchPqSubwiseQuestions(this, examId, yearId, distId, subject, page, userId);
        } else if (questionType == 5) {
            new QuestionFetcher().fetchLevelQuestions(this, subId, level, page, status);
        } else if (questionType == 2) {
            new QuestionFetcher().fetchScertQuestions(this, subId, classId, page, status);
        } else if (questionType == 6) {
            new QuestionFetcher().fetchPreliminaryQuestions(this, subId, page, userId, preliType);
        } else if (questionType == 7) {
            // Type 7 calls the API service directly and hands the call's result to
            // QuestionCallback, built with a fresh fetcher and this activity as the listener.
            QuestionFetcher fetcher = new QuestionFetcher();
            ApiClient.getClient().create(ApiService.class)
                    .getQuestionsPq("YOUR_API_KEY", subId, page, userId, pscType, status)
                    .enqueue(new QuestionCallback(fetcher, this));
        }

    }

    /**
     * Posts AutoAdvanceTask ten seconds out on the activity's handler; the post is skipped if
     * handler is null, and stopTimer drops a pending one because it removes all of the handler's
     * callbacks.
     */
    public static void scheduleAutoAdvance(LearningMode activity) {
        if (activity.handler != null) {
            activity.handler.postDelayed(new AutoAdvanceTask(activity), 10000);
        }
    }

    /**
     * Set to false when an option is graded and to true by Next and Previous.
     */
    public boolean navigated = false;
    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabling the options and stopping the countdown first means each question takes one
            // answer, and onFinish cannot advance while the result is on screen.
            setOptionsEnabled(false);
            stopTimer();
            navigated = false;
            int clickedId = v.getId();
            // The layout and its hide overlay map to the same option, so a tap on either one
            // grades it.
            if (clickedId == R.id.mathOption1Lyt || clickedId == R.id.mathHideLyt1) {
                // checkAnswer runs before this background is set: on a wrong answer it first
                // paints the correct option green, and then this line paints the tapped option
                // red.
                optionLayout1.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption1())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                mathOption1.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.mathOption2Lyt || clickedId == R.id.mathHideLyt2) {
                optionLayout2.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption2())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                mathOption2.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.mathOption3Lyt || clickedId == R.id.mathHideLyt3) {
                optionLayout3.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption3())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                mathOption3.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.mathOption4Lyt || clickedId == R.id.mathHideLyt4) {
                optionLayout4.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption4())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                mathOption4.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.option1) {
                option1Text.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption1())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                option1Text.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.option2) {
                option2Text.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption2())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                option2Text.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.option3) {
                option3Text.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption3())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                option3Text.setTextColor(getResources().getColor(R.color.white));
            } else if (clickedId == R.id.option4) {
                option4Text.setBackgroundResource(checkAnswer(LearningMode.this, currentQuestion.getPqOptions().getOption4())
                        ? R.drawable.rounded_big_corner_green_bg
                        : R.drawable.rounded_corner_red_bg);
                option4Text.setTextColor(getResources().getColor(R.color.white));
            } else {
                // Any other id returns without grading and without auto-advance; the options stay
                // disabled and the timer stays stopped.
                return;
            }
            // Reached only after a graded tap, so the result stays visible for ten seconds before
            // the task runs.
            scheduleAutoAdvance(LearningMode.this);
        }
    };

    // On a wrong answer, the correct option is highlighted in green
    public static boolean checkAnswer(LearningMode activity, String answer) {
        // The comparison is exact String equality against the option text passed in, so the option
        // must match the answer string exactly, markup included.
        boolean correct = false;
        if (activity.currentQuestion.getAnswer().equals(answer)) {
            correct = true;
        } else {
            // Only the first option, checked from 1 to 4, whose text equals the answer is marked;
            // if none matches, nothing is highlighted. Both the text view and the math layout of
            // that option are coloured, since either of the pair may be the visible one.
            PqOptions options = activity.currentQuestion.getPqOptions();
            if (options.getOption1().equals(activity.currentQuestion.getAnswer())) {
                activity.option1Text.setBackgroundColor(activity.getResources().getColor(R.color.scert_green));
                activity.option1Text.setTextColor(activity.getResources().getColor(R.color.white));
                activity.optionLayout1.setBackgroundResource(R.drawable.rounded_big_corner_green_bg);
                activity.mathOption1.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (options.getOption2().equals(activity.currentQuestion.getAnswer())) {
                activity.option2Text.setBackgroundColor(activity.getResources().getColor(R.color.scert_green));
                activity.option2Text.setTextColor(activity.getResources().getColor(R.color.white));
                activity.optionLayout2.setBackgroundResource(R.drawable.rounded_big_corner_green_bg);
                activity.mathOption2.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (options.getOption3().equals(activity.currentQuestion.getAnswer())) {
                activity.option3Text.setBackgroundColor(activity.getResources().getColor(R.color.scert_green));
                activity.option3Text.setTextColor(activity.getResources().getColor(R.color.white));
                activity.optionLayout3.setBackgroundResource(R.drawable.rounded_big_corner_green_bg);
                activity.mathOption3.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (options.getOption4().equals(activity.currentQuestion.getAnswer())) {
                activity.option4Text.setBackgroundColor(activity.getResources().getColor(R.color.scert_green));
                activity.option4Text.setTextColor(activity.getResources().getColor(R.color.white));
                activity.optionLayout4.setBackgroundResource(R.drawable.rounded_big_corner_green_bg);
                activity.mathOption4.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }

        // True only for an exact match; the caller picks green or red from it.
        return correct;
    }

    public void onNextClick(View view) {
        // The timer and any pending auto-advance are cancelled even when no questions are loaded.
        stopTimer();
        if (questions.size() > ZERO) {
            navigated = true;
            // Moving past the last question is allowed: resetOptions calls showQuestion, which
            // finishes the activity in that case.
            currentIndex++;
            resetOptions();
        }
    }

    public void onPreviousClick(View view) {
        stopTimer();
        if (questions.size() > ZERO) {
            navigated = true;
            // At the first question nothing is reset, so the screen stays as it is with the
            // countdown stopped.
            if (currentIndex > ZERO) {
                currentIndex--;
                resetOptions();
            }
        }
    }

    @Override
    public void onQuestionsLoaded(List<Pq_Questions_Result> questions, Pq_Questions_Response response) {
        // There are three outcomes: a non-empty list is appended and shown, an empty list closes
        // the activity, and a null list closes it and opens PageNotFound when nothing had been
        // loaded before.
        progressView.setVisibility(View.GONE);
        if (questions != null) {
            if (questions.size() > 0) {
                // The options are enabled before the list is appended and shown; showQuestion also
                // restarts the countdown.
                setOptionsEnabled(true);
                this.questions.addAll(questions);
                showQuestion();
            } else {
                stopTimer();
                finish();
            }
        } else {
            stopTimer();
            // count is the number of questions held so far, for example 0 when the very first load
            // returns null.
            int count = this.questions.size();
            finish();
            if (count <= 0) {
                startActivity(new Intent(this, PageNotFound.class));
            }
        }

    }

    @Override
    public void onQuestionsError(String message) {
        progressView.setVisibility(View.GONE);
        stopTimer();
        if (this.questions.size() > 0) {
            // Example: page 3 becomes 2 while page 0 stays 0; the questions already loaded remain
            // on screen and only a short toast is shown.
            page = page > 0 ? page - 1 : page;
            Toast.makeText(this, "Couldn't load data", Toast.LENGTH_SHORT).show();
        } else {
            // With nothing loaded there is no question to fall back on, so the activity closes and
            // ConnectionFail is opened.
            finish();
            startActivity(new Intent(this, ConnectionFail.class));
        }
    }

    /**
     * Cancels the countdown and removes every runnable and message on handler, which includes any
     * pending auto-advance; calling it when nothing is running has no effect.
     */
    public final void stopTimer() {
        countDownTimer.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    public void showQuestion() {
        // An index at or past the end of the list ends the activity; for example, with 10
        // questions, a currentIndex of 10 finishes it.
        if (questions.size() > currentIndex) {
            // Each shown question restarts the timer from the full 30 seconds with a full bar.
            timerText.setText(String.valueOf(timerSeconds));
            timeProgressBar.setProgress(100);
            countDownTimer.start();

            currentQuestion = questions.get(currentIndex);

            // A formula_status of 1 shows the question and options in the MathView views and hides
            // the plain text ones; any other value does the reverse and renders the strings as
            // HTML.
            if (currentQuestion.getFormula_status() == 1) {
                mathQuestion.setVisibility(View.VISIBLE);
                optionLayout1.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                optionLayout3.setVisibility(View.VISIBLE);
                optionLayout4.setVisibility(View.VISIBLE);

                questionText.setVisibility(View.GONE);
                option1Text.setVisibility(View.GONE);
                option2Text.setVisibility(View.GONE);
                option3Text.setVisibility(View.GONE);
                option4Text.setVisibility(View.GONE);
                mathQuestion.setDisplayText(currentQuestion.getQuestion());
                mathQuestion.setTextColor(getResources().getColor(R.color.white));
                mathOption1.setDisplayText(currentQuestion.getPqOptions().getOption1());
                mathOption2.setDisplayText(currentQuestion.getPqOptions().getOption2());
                mathOption3.setDisplayText(currentQuestion.getPqOptions().getOption3());
                mathOption4.setDisplayText(currentQuestion.getPqOptions().getOption4());
            } else {
                mathQuestion.setVisibility(View.GONE);
                optionLayout1.setVisibility(View.GONE);
                optionLayout2.setVisibility(View.GONE);
                optionLayout3.setVisibility(View.GONE);
                optionLayout4.setVisibility(View.GONE);

                questionText.setVisibility(View.VISIBLE);
                option1Text.setVisibility(View.VISIBLE);
                option2Text.setVisibility(View.VISIBLE);
                option3Text.setVisibility(View.VISIBLE);
                option4Text.setVisibility(View.VISIBLE);

                // FROM_HTML_MODE_COMPACT needs API 24 (N); older versions use the one-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    questionText.setText(Html.fromHtml(currentQuestion.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
                    option1Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1(), Html.FROM_HTML_MODE_COMPACT));
                    option2Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2(), Html.FROM_HTML_MODE_COMPACT));
                    option3Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3(), Html.FROM_HTML_MODE_COMPACT));
                    option4Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    questionText.setText(Html.fromHtml(currentQuestion.getQuestion()));
                    option1Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1()));
                    option2Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2()));
                    option3Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3()));
                    option4Text.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4()));
                }
            }

            // The hint icon appears only when the description is non-null and non-empty.
            if (currentQuestion.getDescription() != null && currentQuestion.getDescription().length() > 0)
                hintIcon.setVisibility(View.VISIBLE);
            else
                hintIcon.setVisibility(View.GONE);
            // A new listener is set for every question; it reads currentQuestion when tapped, so
            // it shows the hint of the question currently on screen.
            hintIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show the pop-up dialog here
                    HintDialog dialog = new HintDialog(LearningMode.this, currentQuestion.getDescription(), currentQuestion.getHintImage(), currentQuestion.getFormula_status() == 1);
                    dialog.show();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The text options, the option layouts and their hide overlays are switched together, so no
     * tap reaches the grading while they are off.
     */
    public final void setOptionsEnabled(boolean status) {
        option1Text.setEnabled(status);
        option2Text.setEnabled(status);
        option3Text.setEnabled(status);
        option4Text.setEnabled(status);
        optionLayout1.setEnabled(status);
        optionLayout2.setEnabled(status);
        optionLayout3.setEnabled(status);
        optionLayout4.setEnabled(status);
        hideLayout1.setEnabled(status);
        hideLayout2.setEnabled(status);
        hideLayout3.setEnabled(status);
        hideLayout4.setEnabled(status);
    }

    /**
     * Closes the screen; onDestroy then stops the timer.
     */
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown and any pending auto-advance before the activity goes away, so
        // neither runs against a destroyed screen.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Restores every option view to a white background and black text, covering both the text and
     * math forms since either may have been coloured. It then shows the question at currentIndex
     * and re-enables the options.
     */
    public final void resetOptions() {
        option1Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option2Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option3Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option4Text.setBackgroundResource(R.drawable.rounded_corner_white_bg);

        option1Text.setTextColor(getResources().getColor(R.color.black));
        option2Text.setTextColor(getResources().getColor(R.color.black));
        option3Text.setTextColor(getResources().getColor(R.color.black));
        option4Text.setTextColor(getResources().getColor(R.color.black));

        optionLayout1.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        optionLayout2.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        optionLayout3.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        optionLayout4.setBackgroundResource(R.drawable.rounded_corner_white_bg);

        mathOption1.setTextColor(getResources().getColor(R.color.black));
        mathOption2.setTextColor(getResources().getColor(R.color.black));
        mathOption3.setTextColor(getResources().getColor(R.color.black));
        mathOption4.setTextColor(getResources().getColor(R.color.black));
        // showQuestion updates currentQuestion before the options accept taps again, so grading
        // always reads the question now on screen.
        showQuestion();
        setOptionsEnabled(true);
    }

}

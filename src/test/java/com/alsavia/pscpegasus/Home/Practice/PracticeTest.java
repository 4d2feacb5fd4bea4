/*
 * Runs the practice exam screens under Robolectric against the shared TestServer and checks the
 * counts and scores the app shows against the rows the server stores. The helpers split the work:
 * user adds a user row and signs that user in through preferences, open follows the intent the
 * previous screen started, and row waits for a list row and lays it out. answer, confirm and
 * takeExam make the fixed set of taps the exam tests use. Results are read back both from the
 * result screen, through result, and from the server's practice_attempts table, through
 * lastAttempt. tearDown resets the static Home.isPscMode after every test.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamPage;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExam_5;
import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.JobScheduler.JobSchedulerService;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
import com.exam.core.database.AppDatabase;
import com.exam.core.database.ExamDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;

import app.payment.PaymentDialog;
import stubs.server.StubServer;

import static com.alsavia.pscpegasus.TestServer.screenText;
import static com.alsavia.pscpegasus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OMR practice exam from Home, its result screens, an attempt made offline, and today's exams. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts the server; the tests that remove routes or stop it restore them in
        // finally blocks.
        TestServer.start();
    }

    @After
    public void tearDown() {
        Home.isPscMode = false;
    }

    /** Signs in a new unpaid user. */
    static void user(int id) {
        // Each test signs in its own id, so one test's attempts and stored exams are not counted
        // for another.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("institute_id", 1);
        TestServer.server.table("users").add(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", id).putInt("institute_id", 1).commit();
    }

    static <T extends Activity> T open(Class<T> screen, Activity from) {
        // This takes the next intent started from the given screen and asserts its target before
        // building the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View row(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // Rows arrive from the server asynchronously, so this waits until the list holds more rows
        // than the position asks for.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 20000 layout leaves room for
        // many rows, so a holder exists for the position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Question 1 wrong, then right (option 2), question 2 wrong, the rest unanswered. */
    static void answer(Activity exam) throws Exception {
        // Each pair is a row and an option id. The two taps on row 0 leave option 2 chosen, so a
        // changed answer counts once.
        int[][] taps = {{0, R.id.option1}, {0, R.id.option2}, {1, R.id.option1}};
        for (int[] tap : taps) {
            row(exam, R.id.practiceRV, tap[0]).findViewById(tap[1]).performClick();
        }
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Correct, wrong, unanswered, score and level as a result screen shows them. */
    static String result(Activity screen) throws Exception {
        // The level text is the last field read, and waiting for it means the result has reached
        // the screen.
        waitFor(() -> ((TextView) screen.findViewById(R.id.rank)).length() > 0);
        String shown = "";
        // The values are joined with spaces in the order correct, wrong, unanswered, score, level.
        for (int id : new int[]{R.id.correctAnswer, R.id.wrongAnswer, R.id.unanswered, R.id.yourScore, R.id.rank}) {
            shown += ((TextView) screen.findViewById(id)).getText() + " ";
        }
        return shown.trim();
    }

    static void takeExam(Practice_2 exam) throws Exception {
        answer(exam);
        // Done asks for confirmation in a dialog, and confirm presses its positive button.
        exam.onClickPractice_2Done(null);
        confirm();
    }

    static Home startOmrExamFromHome() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The start popup can be tapped only once its listener is set, so the test waits for that.
        waitFor(home.popupStartLayout::hasOnClickListeners);
        // Row 4 of the home grid is the entry these tests use for the OMR exam; tapping it and
        // then the popup's start area starts the exam.
        row(home, R.id.gridRV, 4).performClick();
        home.popupStartLayout.performClick();
        return home;
    }

    static String lastAttempt() {
        JsonArray attempts = TestServer.server.table("practice_attempts");
        // Rows are appended to the table, so its last entry is the attempt just made.
        JsonObject a = attempts.get(attempts.size() - 1).getAsJsonObject();
        // Output such as 40: 1 1 16 0.67 gives the user, then the correct, wrong and skipped
        // counts, then the score.
        return a.get("user_id") + ": " + a.get("correct") + " " + a.get("wrong") + " " + a.get("skipped") + " " + a.get("score");
    }

    static void starts(String expected, View view) {
        String text = screenText(view).replace('\n', ' ');
        // Only the first expected.length characters are compared, with line breaks turned into
        // spaces, so any further text on the screen is ignored.
        assertEquals(expected, text.substring(0, Math.min(expected.length(), text.length())));
    }

    @Test
    public void omrExamFromHomeIsSubmittedOnceAndTheNextOneNeedsPayment() throws Exception {
        user(40);
        Practice_2 exam = open(Practice_2.class, startOmrExamFromHome());
        takeExam(exam);
        // A second submit comes after the confirmed one, and the null check below shows no further
        // screen was started.
        exam.submitExam();
        // The app counts the 18 questions the server sent, as the server marks them
        assertEquals("(2/18) 18 18", exam.countText.getText() + " " + exam.totalQuesText.getText() + " " + exam.totalMarkText.getText());
        // The score 0.67 is one right answer less a third for the one wrong answer (1 - 1/3), and
        // the other 16 of 18 are unanswered.
        assertEquals("1 1 16 0.67 Very Weak", result(open(PracticeSummary.class, exam)));
        assertNull(shadowOf(exam).getNextStartedActivity());
        assertEquals("40: 1 1 16 0.67", lastAttempt());

        // The same user starting again gets the payment dialog and no exam screen.
        Home home = startOmrExamFromHome();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
    }

    @Test
    public void resultOpensSubjectsWrongAnswersWithHintsUnansweredCorrectAndPracticeAgain() throws Exception {
        user(41);
        Practice levels = Robolectric.buildActivity(Practice.class).setup().get();
        ((ViewGroup) levels.findViewById(R.id.levels)).getChildAt(0).performClick();
        // Tapping the first level button starts Practice_2.
        Practice_2 exam = open(Practice_2.class, levels);
        takeExam(exam);
        PracticeSummary summary = open(PracticeSummary.class, exam);
        result(summary);

        summary.onClickSubWise(null);
        PracticeSummerySub_Subwise subjects = open(PracticeSummerySub_Subwise.class, summary);
        // A subject row shows its questions and its correct, wrong and skipped counts; tapping it
        // opens the same screen one level deeper.
        starts("General Knowledge Weak Questions 2 Correct 1 Wrong 1 Skipped 0", row(subjects, R.id.subsRV, 0));
        row(subjects, R.id.subsRV, 0).performClick();
        starts("Indian Geography Very Weak Questions 1 Correct 0", row(open(PracticeSummerySub_Subwise.class, subjects), R.id.subsRV, 1));
        summary.onClickWrongAns(null);
        WrongAnswers wrong = open(WrongAnswers.class, summary);
        // Slot D shows the fourth option, not the answer (B)
        assertEquals("D. Chaliyar", ((TextView) row(wrong, R.id.wrongAnswersRV, 0).findViewById(R.id.option4)).getText().toString());
        // The hint area opens a dialog with the explanation.
        row(wrong, R.id.wrongAnswersRV, 0).findViewById(R.id.hintLyt).performClick();
        starts("Explanation Periyar is about", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(1, wrong.resultsAdapter.getItemCount());
        summary.onClickUnanswered(null);
        UnAnswered unanswered = open(UnAnswered.class, summary);
        // Laying out row 3 shows that four unanswered rows exist before the count is checked.
        row(unanswered, R.id.unansweredRV, 3);
        assertEquals(4, unanswered.unansweredAdapter.getItemCount());
        summary.onClickCorrectAns(null);
        starts("1.  In which year", row(open(CorrectAnswer.class, summary), R.id.correctAnswersRV, 0));
        summary.onClickPractice(null);
        open(Practice.class, summary);
    }

    @Test
    public void offlineAttemptIsKeptAndTheJobUploadsAndClearsIt() throws Exception {
        user(42);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the attempt is kept in the local database and a job is scheduled;
        // nothing is sent and no screen opens.
        shadowOf(network).setActiveNetworkInfo(null);
        Practice_2 exam = Robolectric.buildActivity(Practice_2.class, new Intent().putExtra("level", 2)).setup().get();
        takeExam(exam);
        ExamDao kept = AppDatabase.getInstance(exam).examDao();
        // Both must happen: one stored exam and one pending job.
        waitFor(() -> kept.getExamList().size() == 1 && exam.getSystemService(JobScheduler.class).getAllPendingJobs().size() == 1);
        assertNull(shadowOf(exam).getNextStartedActivity());
        assertEquals(8, kept.getExamList().get(0).getMiss_qs());

        // The saved network info is put back before the job runs.
        shadowOf(network).setActiveNetworkInfo(online);
        JobSchedulerService job = Robolectric.setupService(JobSchedulerService.class);
        // The job goes on after onStartJob returns, and ends once the upload is answered
        assertTrue(job.onStartJob(null));
        // The job counts as done only once the stored exam has been removed and the job has been
        // marked finished.
        waitFor(() -> kept.getExamList().isEmpty() && shadowOf(job).getIsJobFinished());
        // The score is again 1 - 1/3 = 0.67, with 8 questions skipped as stored above.
        assertEquals("42: 1 1 8 0.67", lastAttempt());
    }

    @Test
    public void todaysExamSendsItsResultOnceAndShowsItAgainInItsHistory() throws Exception {
        user(43);
        // A copy of an exam open all of today
        JsonObject exam = TestServer.server.find("practice_exams", "id", 601).deepCopy();
        exam.addProperty("id", 690);
        // The copy gets a new id so the original row stays unchanged; the copy is removed at the
        // end of the test.
        TestServer.server.table("practice_exams").add(exam);
        TodayExamPage page = open(TodayExamPage.class, openExam690());
        answer(page);
        page.onClickSubmit(null);
        confirm();
        // As in the OMR test, a second submit must not open anything further.
        page.submitExam();
        assertEquals("1 1 4 0.67 Very Weak", result(open(TodayExam_5.class, page)));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("43: 1 1 4 0.67", lastAttempt());

        // The table holds this same object, so setting its end to midnight closes the exam on the
        // server, and opening it again leads to its history.
        exam.addProperty("end", "00:00:00");
        assertEquals("1 1 4 0.67 Very Weak", result(open(TodaysExam_History.class, openExam690())));
        TestServer.server.table("practice_exams").remove(exam);
    }

    static TodayExamList openExam690() throws Exception {
        TodayExamList list = Robolectric.buildActivity(TodayExamList.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() > 0);
        int position = 0;
        // Other exams are listed too, so the copy is found by its id.
        while (list.adapter.exams.get(position).getId() != 690) {
            position++;
        }
        row(list, R.id.todayExamRV, position).performClick();
        return list;
    }

    /** The screen closes and the connection failure page opens. */
    static void failsToConnectionPage(Activity screen) throws Exception {
        waitFor(screen::isFinishing);
        assertEquals(ConnectionFail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultScreensShowTheConnectionPageWhenTheServerFailsOrAnswersAnError() throws Exception {
        user(46);
        Intent answers = new Intent().putExtra("result", "[]").putExtra("exam_id", "1001");
        // With these routes removed, the server answers these requests with 404 and no body.
        StubServer.Route summary = TestServer.server.routes.remove("Question/get_today_exam_summaryx");
        StubServer.Route wrong = TestServer.server.routes.remove("Question/get_wrong_ans_list");
        try {
            // 404: the answer has no body
            failsToConnectionPage(Robolectric.buildActivity(TodayExam_5.class,
                    new Intent().putExtra("exam_id", 601).putExtra("result", new ArrayList<ResultData_Model>())).setup().get());
            failsToConnectionPage(Robolectric.buildActivity(WrongAnswers.class, answers).setup().get());
        } finally {
            TestServer.server.routes.put("Question/get_today_exam_summaryx", summary);
            TestServer.server.routes.put("Question/get_wrong_ans_list", wrong);
        }
        // No server at all: the request fails
        TestServer.server.stop();
        try {
            failsToConnectionPage(Robolectric.buildActivity(WrongAnswers.class, answers).setup().get());
        } finally {
            // The server restarts on the port taken from api.base_url, where the app sends its
            // requests.
            TestServer.server.start(URI.create(System.getProperty("api.base_url")).getPort());
        }
    }

    @Test
    public void aPscAttemptWhoseSubmissionFailsIsKeptUnderItsPscExam() throws Exception {
        user(47);
        // Without the submit route the PSC summary cannot be sent, so the attempt is kept locally.
        StubServer.Route submit = TestServer.server.routes.remove("Psc_exam/get_today_exam_summaryx");
        ExamDao kept = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).examDao();
        try {
            Robolectric.buildActivity(PracticeSummary.class, new Intent().putExtra("isPsc", true)
                    .putExtra("psc_exam_id", 77).putExtra("exam_id", "5").putExtra("result", new ArrayList<ResultData_Model>())).setup();
            // The stored exam is found by user id 47, which is kept as the row's id.
            waitFor(() -> kept.getExamList().stream().anyMatch(e -> e.getId() == 47));
            // The stored examId comes from psc_exam_id (77), not from exam_id (5).
            assertEquals("77", kept.getExamList().stream().filter(e -> e.getId() == 47).findFirst().get().getExamId());
        } finally {
            TestServer.server.routes.put("Psc_exam/get_today_exam_summaryx", submit);
            // The stored rows are deleted so that they stay out of later tests sharing the
            // database.
            kept.getExamList().stream().filter(e -> e.getId() == 47).forEach(kept::deleteExam);
        }
    }

    @Test
    public void serverTakesAThirdOffPerWrongAnswerAndAnEmptyChoiceIsUnanswered() {
        // The route handler is called directly with a form, without going through the app.
        StubServer.Form form = new StubServer.Form();
        form.fields.put("id", "45");
        form.fields.put("result", "[{q_id:7001,selected:'1924'},{q_id:7004,selected:'Periyar'},{q_id:7007,selected:'an'},"
                + "{q_id:7002,selected:'Ayyankali'},{q_id:7003,selected:''},{q_id:7005}]");
        // The six answers count 3 correct, 1 wrong and 2 unanswered: an empty selected value and a
        // missing one both count as unanswered.
        JsonObject answer = (JsonObject) TestServer.server.routes.get("Exams/get_summary_practice_exam").answer(form);
        // 3 - 1/3 of 6 is 44%: Average
        assertEquals("45: 3 1 2 2.67 3", lastAttempt() + " " + answer.get("result_status"));
    }
}

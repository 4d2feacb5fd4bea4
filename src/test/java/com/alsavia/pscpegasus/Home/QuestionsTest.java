/*
 * Robolectric tests over Home's question features run against the stub server behind TestServer.
 * They cover question levels, SCERT pages, notes, study materials, payment gating, and the timers
 * of learning and practice modes. home() is the usual entry: it seeds preferences, sets the user's
 * payment status on the server, and returns Home once Home has stored that status. Each test opens
 * screens from the intent the previous one started, using next plus the open and tap helpers from
 * PreviousQuestionsTest. idle advances the main looper's clock so that delayed moves and
 * countdowns fire. unpay resets user 1 to unpaid after every test.
 */
package com.alsavia.pscpegasus.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.*;
import com.alsavia.pscpegasus.Home.LDC.LDCSyllabus;
import com.alsavia.pscpegasus.Home.LanneLio.LanneLio;
import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;
import com.alsavia.pscpegasus.Home.Preliminary.PreliminarySubjects;
import com.alsavia.pscpegasus.Home.QuestionAnswer.*;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Home.SCERT.*;
import com.alsavia.pscpegasus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.pscpegasus.Home.Subjects.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

import app.payment.PaymentDialog;
import app.practice.result.HintDialog;
import stubs.server.SignInRoutes;
import stubs.server.StubServer;

import static com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestionsTest.open;
import static com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestionsTest.tap;
import static com.alsavia.pscpegasus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    @After
    public void unpay() {
        // The stub server keeps state between tests, so a test that made user 1 paid must not
        // leave that for the next one.
        SignInRoutes.setPaymentStatus(TestServer.server, 1, 0);
    }

    /** Home, for the signed-in user, once it has stored the payment status the server holds. */
    static Home home(int paid) throws Exception {
        TestServer.start();
        // The token stored here matches the intent's "token" extra, so Home treats the user as
        // signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0).edit()
                .putInt("user_id", 1).putInt("institute_id", 1).putString("token", "t1").commit();
        SignInRoutes.setPaymentStatus(TestServer.server, 1, paid);
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        // Gated screens read payment_status from these preferences, so they are opened only after
        // Home has fetched and written it.
        waitFor(() -> home.getSharedPreferences("user_and_institute_id", 0).contains("payment_status"));
        return home;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle(int seconds) {
        // idleFor moves the clock forward and runs every delayed task due in that span, such as a
        // 10-second move to the next question or a 30-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static boolean has(String table, String text) {
        // A plain substring match on the table's string form, for example "\"con_id\":508" to find
        // a row for question 508.
        return TestServer.server.table(table).toString().contains(text);
    }

    /** The question ranges of a subject on the QuestionAnswer_2 screen the activity opened. */
    static SelectQuestionNumber ranges(Activity from, int row) throws Exception {
        // Expects the activity to have just started QuestionAnswer_2. That screen's subject row
        // then leads to the ranges screen.
        return open(SelectQuestionNumber.class, tap(open(QuestionAnswer_2.class, next(from)), R.id.question_ans_2RV, row));
    }

    static View firstRow(SCERT_4 page) {
        // Works only after tap has laid out the list, since a holder exists only for a laid-out
        // row.
        return ((RecyclerView) page.findViewById(R.id.scert_4RV)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** From a class of the drawer's SCERT screen to the first page of its first subject. */
    static SCERT_4 scertPage(int classRow) throws Exception {
        Home home = home(1);
        // Handlers are called with a null view, just as a click would call them.
        home.onClickScertClasses(null);
        SCERT classes = open(SCERT.class, next(home));
        classes.findViewById(classRow).performClick();
        SCERT_3 chapters = open(SCERT_3.class, tap(open(SCERT_2.class, next(classes)), R.id.scert_2RV, 0));
        // The parent row stands for all chapters and opens the ranges screen, not a single
        // chapter.
        chapters.findViewById(R.id.subParent).performClick();
        return open(SCERT_4.class, tap(open(SelectQuestionNumber.class, next(chapters)), R.id.scert_4RV, 0));
    }

    /** A finger's tap, down and up, as the system delivers it: a disabled view takes no click. */
    static void touch(View view) {
        // Down and up share one timestamp and the point 0,0 inside the view.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Unlike performClick, which calls the listener even on a disabled view, a dispatched
            // touch goes through the view's own handling, so a disabled view ignores it.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        }
        // On ACTION_UP a view posts its click rather than running it, so the looper must drain
        // before the effect can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Learning mode on the two class 9 questions: a plain one, then a formula one. */
    static ActivityController<LearningMode> classNineLearning() throws Exception {
        home(1);
        ActivityController<LearningMode> controller = Robolectric.buildActivity(LearningMode.class,
                new Intent().putExtra("type", 2).putExtra("sub_id", 305).putExtra("cls", 9).putExtra("status", 1)).setup();
        waitFor(() -> controller.get().questions.size() == 2);
        return controller;
    }

    @Test
    public void questionsByLevelRunFromTheDrawerToPagesOfTwenty() throws Exception {
        Home home = home(1);
        home.onClickQuestionLevels(null);
        QuestionAnswer levels = open(QuestionAnswer.class, next(home));
        levels.findViewById(R.id.tenth).performClick();
        QuestionAnswer_3 topics = open(QuestionAnswer_3.class, tap(open(QuestionAnswer_2.class, next(levels)), R.id.question_ans_2RV, 0));
        // Two topics must load before the parent row can be used.
        waitFor(() -> topics.adapter.getItemCount() == 2);
        topics.findViewById(R.id.subParent).performClick();
        SelectQuestionNumber all = open(SelectQuestionNumber.class, next(topics));
        // Range 1 ends at 22, so the page holds questions 21 and 22, and the second of these has
        // id 534.
        QuestionAnswer_4 last = open(QuestionAnswer_4.class, tap(all, R.id.scert_4RV, 1));
        assertEquals(22, all.adapter.questionNumbers.get(1).getUpperLimit());
        waitFor(() -> last.adapter.getItemCount() == 2);
        assertEquals(534, last.adapter.questionList.get(1).getId());
    }

    @Test
    public void scertPracticeModeScoresEachQuestionInThirtySecondsToTheSummary() throws Exception {
        SCERT_4 page = scertPage(R.id.fifth);
        waitFor(() -> page.adapter.getItemCount() == 3);
        page.findViewById(R.id.practice).performClick();
        PracticeMode practice = open(PracticeMode.class, next(page));
        waitFor(() -> practice.questions.size() == 3);
        // Answer the first question, then let 10 seconds pass so the mode moves on before the
        // second answer.
        practice.option3Text.performClick();
        idle(10);
        practice.option1Text.performClick();
        assertEquals("0.67", practice.scoreText.getText().toString());
        idle(10);
        // A further 10 seconds moves to the third question, id 503.
        assertEquals(503, practice.currentQuestion.getId());
        // Left unanswered for 31 seconds, past the 30-second limit, the third question counts as
        // missed, and the summary receives missed 1.
        idle(31);
        assertEquals(1, next(practice).getIntExtra("missed", 0));
    }

    @Test
    public void learningModeShowsHintsRelatedAnswersReportsAndKeepsABookmark() throws Exception {
        SCERT_4 page = scertPage(R.id.nineth);
        waitFor(() -> page.adapter.getItemCount() == 2);
        View row = firstRow(page);
        // Bookmark first, so the rebuilt page can show that the server kept it.
        row.findViewById(R.id.bookmark).performClick();
        row.findViewById(R.id.answer).performClick();
        LanneLio related = open(LanneLio.class, next(page));
        waitFor(() -> related.adapter.getItemCount() > 0);
        assertEquals("m/s", related.adapter.results.get(0).getAnswer());
        row.findViewById(R.id.more).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ExamPopup report = open(ExamPopup.class, next(page));
        report.descriptionText.setText("Unit is wrong");
        report.onClickSubmit(null);
        // The report is sent asynchronously, so wait for the server's question_issues table to
        // hold a row for question 508.
        waitFor(() -> has("question_issues", "\"con_id\":508"));

        // Rebuilding from the same intent refetches the list, so its bookmark flag comes from the
        // server and not from the first page's memory.
        SCERT_4 again = Robolectric.buildActivity(SCERT_4.class, page.getIntent()).setup().get();
        waitFor(() -> again.adapter.getItemCount() == 2);
        assertEquals(1, again.adapter.results.get(0).getBookmark_status());
        firstRow(again).findViewById(R.id.bookmark).performClick();
        // A second tap removes the bookmark, and the server's row for 508 disappears.
        waitFor(() -> !has("bookmarks", "\"con_id\":508"));
        again.findViewById(R.id.learning).performClick();
        LearningMode learning = open(LearningMode.class, next(again));
        waitFor(() -> learning.questions.size() == 2);
        learning.option1Text.performClick();
        idle(10);
        // The second class 9 question is the formula one, reached after an answer and a 10-second
        // wait, and it is shown in the math view.
        assertEquals(View.VISIBLE, learning.mathQuestion.getVisibility());
        learning.hintIcon.performClick();
        assertTrue(((HintDialog) ShadowDialog.getLatestDialog()).isFormula);
    }

    /** The screen the related answers screen opened as it closed. */
    static String failed(Intent intent) throws Exception {
        LanneLio related = Robolectric.buildActivity(LanneLio.class, intent).setup().get();
        // The screen closes itself after a failed request, and the intent it started names the
        // failure screen.
        waitFor(related::isFinishing);
        return next(related).getComponent().getClassName();
    }

    @Test
    public void relatedAnswersOpenConnectionFailOnAnErrorAnswerOrWithTheServerDown() throws Exception {
        StubServer server = TestServer.start();
        Intent intent = new Intent().putExtra("answer", "m/s");
        // Dropping the route makes the request fail with an error answer; finally restores it for
        // later tests.
        StubServer.Route route = server.routes.remove("Question/answer_related");
        try {
            assertEquals(ConnectionFail.class.getName(), failed(intent));
        } finally {
            server.routes.put("Question/answer_related", route);
        }
        // With the server down the request cannot connect at all. The restart reuses the port from
        // the api.base_url system property, so later tests reach the same address.
        server.stop();
        try {
            assertEquals(ConnectionFail.class.getName(), failed(intent));
        } finally {
            server.start(URI.create(System.getProperty("api.base_url")).getPort());
        }
    }

    @Test
    public void allSubjectsListsTheTopSubjectsOfTheNotesType() throws Exception {
        // Grid row 7 opens the notes subjects; an unpaid user reaches them too.
        Subjects notes = open(Subjects.class, tap(home(0), R.id.gridRV, 7));
        waitFor(() -> notes.adapter.getItemCount() > 0);
        notes.onClickSubjects_2(null);
        Subjects_2 all = open(Subjects_2.class, next(notes));
        assertEquals("All in subjects", all.subParentText.getText().toString());
        // The all-subjects screen lists exactly as many subjects as the top list.
        waitFor(() -> all.adapter.getItemCount() == notes.adapter.getItemCount());
    }

    @Test
    public void theNotesViewerStopsReloadingAPageThatStaysBlank() throws Exception {
        TestServer.start();
        Subjects_4 viewer = Robolectric.buildActivity(Subjects_4.class, new Intent().putExtra("file_name", "sree_narayana_guru.pdf")).setup().get();
        for (int i = 0; i < 10; i++) {
            // Each finished load reports the last loaded URL, standing for a page that stays
            // blank. Ten finishes yield only 3 reloads, after which the spinner is hidden.
            shadowOf(viewer.webView).getWebViewClient().onPageFinished(viewer.webView, shadowOf(viewer.webView).getLastLoadedUrl());
        }
        assertEquals(3, shadowOf(viewer.webView).getReloadInvocations());
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
    }

    @Test
    public void notesOpenPageByPageAndStudyMaterialsOpenTheirFiles() throws Exception {
        Home home = home(0);
        Subjects_2 topics = open(Subjects_2.class, tap(open(Subjects.class, tap(home, R.id.gridRV, 7)), R.id.subjectsRV, 0));
        waitFor(() -> topics.adapter.getItemCount() == 2);
        topics.findViewById(R.id.subParent).performClick();
        Subjects_3 notes = open(Subjects_3.class, next(topics));
        waitFor(() -> notes.adapter.getItemCount() == 5);
        RecyclerView list = notes.findViewById(R.id.subjectsRV);
        list.measure(0, 0);
        // Laying the list out 8000 pixels tall shows every row. Reaching the end must not fetch
        // more once lastPage is set, so the count stays at 5 after loading ends.
        list.layout(0, 0, 1080, 8000);
        waitFor(() -> notes.lastPage && !notes.loading && notes.adapter.getItemCount() == 5);
        assertEquals("sree_narayana_guru.pdf", open(Subjects_4.class, tap(notes, R.id.subjectsRV, 0)).fileName);

        // Grid row 11 opens study materials, whose rows open files in the same viewer.
        StudyMaterials materials = open(StudyMaterials.class, tap(home, R.id.gridRV, 11));
        assertEquals("ca_digest_april.pdf", open(Subjects_4.class, tap(materials, R.id.subjectsRV, 0)).fileName);
    }

    @Test
    public void anUnpaidUserMeetsThePaymentDialogWhereTheCodeGates() throws Exception {
        Home home = home(0);
        home.onClickPreliminaryTenth(null);
        PreliminarySubjects tenth = open(PreliminarySubjects.class, next(home));
        // For an unpaid user, the screen test shows the payment dialog in place of the test.
        tenth.onClickScreenTest(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        // Learning mode opens its ranges without a payment check; the gate sits on the range row.
        tenth.onClickLearningMode(null);
        SelectQuestionNumber pages = ranges(tenth, 0);
        // Clearing dialogs ensures the next check sees a dialog shown by this tap and not the
        // earlier one.
        ShadowDialog.reset();
        // The gated row starts nothing, so tap returns null.
        assertEquals(null, tap(pages, R.id.scert_4RV, 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        home.openLDCPage(null);
        ShadowDialog.reset();
        open(LDCSyllabus.class, next(home)).onClickScreenTest(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
    }

    @Test
    public void paidUsersReachThePreliminaryTestAndTheLgsQuestions() throws Exception {
        Home home = home(1);
        home.onClickPreliminaryTenth(null);
        PreliminarySubjects tenth = open(PreliminarySubjects.class, next(home));
        tenth.onClickScreenTest(null);
        // Once the user has paid, the same call starts the practice test, whose results load from
        // the server.
        Practice_2 test = open(Practice_2.class, next(tenth));
        waitFor(() -> test.resultAdapter.getItemCount() > 0);
        // The LGS page is built on LDCSyllabus, as the LDC page is.
        home.openLGSPage(null);
        LDCSyllabus lgs = open(LDCSyllabus.class, next(home));
        lgs.onClickLearningMode(null);
        SelectQuestionNumber pages = ranges(lgs, 0);
        QuestionAnswer_4 questions = open(QuestionAnswer_4.class, tap(pages, R.id.scert_4RV, 0));
        waitFor(() -> questions.adapter.getItemCount() == 1);
        assertEquals("Great Hornbill", questions.adapter.questionList.get(0).getAnswer());
    }

    @Test
    public void learningModeTakesNoOverlayTapBeforeQuestionsOrAfterAnAnswer() throws Exception {
        // Type 0 fetches nothing, so no question ever arrives
        LearningMode empty = Robolectric.buildActivity(LearningMode.class).setup().get();
        // A touch on the overlay before any question loads must leave currentQuestion null.
        touch(empty.hideLayout1);
        assertEquals(null, empty.currentQuestion);

        LearningMode learning = classNineLearning().get();
        learning.option1Text.performClick();
        idle(10);
        assertEquals(View.VISIBLE, learning.mathQuestion.getVisibility());
        // Both overlays are touched after the answer, and they must not add a move of their own on
        // top of the timed one.
        touch(learning.hideLayout1);
        touch(learning.hideLayout2);
        idle(10);
        // One answer, one move on
        assertEquals(2, learning.currentIndex);
    }

    @Test
    public void learningModeLeftByBackRunsNoTimerOrAdvanceAfterwards() throws Exception {
        ActivityController<LearningMode> controller = classNineLearning();
        LearningMode learning = controller.get();
        learning.option1Text.performClick();
        // Back followed by destroy must cancel the pending move. After 40 seconds the index is
        // still 0.
        learning.onClickBack(null);
        controller.pause().stop().destroy();
        idle(40);
        assertEquals(0, learning.currentIndex);
    }

    @Test
    public void practiceModeTakesNoAnswerOrSkipWhileTheNextBatchLoads() throws Exception {
        home(1);
        // Type 5 with subject 321 at level 5 yields a first batch of 20 out of 22 questions.
        PracticeMode practice = Robolectric.buildActivity(PracticeMode.class,
                new Intent().putExtra("type", 5).putExtra("sub_id", 321).putExtra("level", 5)).setup().get();
        waitFor(() -> practice.questions.size() == 20);
        // Nineteen skips bring the mode to the 20th question.
        for (int i = 0; i < 19; i++) {
            practice.onNextClick(null);
        }
        // Dropping the question route makes the next batch's request fail; finally restores it.
        StubServer.Route route = TestServer.server.routes.remove("Question/get_question");
        try {
            practice.onNextClick(null);
            // The 20 are skipped and the next batch is on its way: nothing on screen to answer or skip
            assertFalse(practice.option1Text.isEnabled());
            practice.onNextClick(null);
            // That batch fails to load
            waitFor(() -> practice.progressCircle.getVisibility() == View.GONE);
        } finally {
            TestServer.server.routes.put("Question/get_question", route);
        }
        // Every one of the 20 is counted as skipped exactly once, even though Next was tapped
        // during the load.
        assertEquals(20, practice.skippedCount);
        assertEquals(20, practice.results.size());
        // Next asks for it again
        practice.onNextClick(null);
        // After a retry the two remaining questions arrive, and the current question becomes index
        // 20, the first of the new batch.
        waitFor(() -> practice.questions.size() == 22);
        assertEquals(practice.questions.get(20), practice.currentQuestion);
        assertTrue(practice.option1Text.isEnabled());
    }

    @Test
    public void theGridListsEachScertSubjectOnceAndNoQuestionsMeansNotFound() throws Exception {
        // Grid row 1 opens the SCERT subjects. Each subject appears once, giving 4 rows.
        SCERT_2 all = open(SCERT_2.class, tap(home(1), R.id.gridRV, 1));
        waitFor(() -> all.adapter.getItemCount() > 0);
        assertEquals(4, all.adapter.getItemCount());

        QuestionAnswer levels = Robolectric.buildActivity(QuestionAnswer.class, new Intent().putExtra("type", 3)).setup().get();
        levels.findViewById(R.id.plustwo).performClick();
        // Under type 3, row 2 at the plus-two level has no questions, so the ranges screen closes
        // itself and opens the not-found page.
        SelectQuestionNumber none = ranges(levels, 2);
        waitFor(() -> none.isFinishing());
        assertEquals(PageNotFound.class.getName(), next(none).getComponent().getClassName());
    }
}

/*
 * Robolectric tests that walk the previous-question screens against the local TestServer, from a
 * level through exam, year and district to question-number ranges and question pages. setUp starts
 * the server and stores a signed-in, paid user in the "user_and_institute_id" preferences before
 * any activity is built. The helpers open, tap and lastQuestion are chained so that each screen is
 * built from the intent the previous one started. QuestionsTest reuses open and tap.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.LearningMode.LearningModeWithPagination;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviousQuestionsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // commit writes synchronously, so the activities built next already read user 1, institute
        // 1 and payment status 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putInt("institute_id", 1).putInt("payment_status", 1).commit();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails if the click started a different screen; a null intent, meaning nothing started,
        // fails here with a NullPointerException instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's row and taps it; returns the intent it started. */
    public static Intent tap(Activity activity, int listId, final int position) throws Exception {
        final RecyclerView list = activity.findViewById(listId);
        // Rows arrive from the server asynchronously, so wait until the adapter holds position + 1
        // rows; for example, position 1 needs a count of 2.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > position);
        // A RecyclerView creates view holders only during layout, and the 4000-pixel height leaves
        // room for the first rows. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null when the click started nothing, which QuestionsTest asserts for a gated row.
        return shadowOf(activity).getNextStartedActivity();
    }

    static int lastQuestion(final SelectQuestionNumber pages) throws Exception {
        TestServer.waitFor(() -> pages.adapter.questionNumbers.size() > 0);
        ArrayList<com.alsavia.pscpegasus.Model.QuestionNumberModel> rows = pages.adapter.questionNumbers;
        // The last range's upper limit is the highest question number offered, such as 22 for the
        // by-exam paper below.
        return rows.get(rows.size() - 1).getUpperLimit();
    }

    @Test
    public void byExamRunsFromALevelToAPageAndAllYearsWidens() throws Exception {
        // Type 6 sets the question type the level screen passes on; the click handler is called
        // directly with a null view.
        PQLevels levels = Robolectric.buildActivity(PQLevels.class, new Intent().putExtra("type", 6)).setup().get();
        levels.onClickTenthYear(null);
        PreviousQuestions_2 exams = open(PreviousQuestions_2.class, shadowOf(levels).getNextStartedActivity());
        PreviousQuestions_3 years = open(PreviousQuestions_3.class, tap(exams, R.id.recyclerView, 0));
        assertEquals("LD Clerk", years.subParentView.getText().toString());
        PreviousQuestions_4 districts = open(PreviousQuestions_4.class, tap(years, R.id.recyclerView, 0));
        assertEquals("LD Clerk in 2019", districts.subParentView.getText().toString());
        SelectQuestionNumber pages = open(SelectQuestionNumber.class, tap(districts, R.id.recyclerView, 0));
        assertEquals(22, lastQuestion(pages));
        // With 22 questions in ranges of twenty, row 1 covers questions 21 and 22, so its page
        // holds 2.
        final PreviousQuestions_5 page = open(PreviousQuestions_5.class, tap(pages, R.id.scert_4RV, 1));
        TestServer.waitFor(() -> page.questionAdapter.getItemCount() == 2);

        // The parent row widens the choice to all years, so the ranges now end at 25 instead of
        // 22.
        years.onClickParent(null);
        assertEquals(25, lastQuestion(open(SelectQuestionNumber.class, shadowOf(years).getNextStartedActivity())));
    }

    @Test
    public void bySubjectRunsToQuestionsAndAllDistrictsWidens() throws Exception {
        Pq_Sub_2 exams = open(Pq_Sub_2.class, new Intent(RuntimeEnvironment.getApplication(), Pq_Sub_2.class)
                .putExtra("sub_id", "202").putExtra("level", 5));
        Pq_Sub_3 years = open(Pq_Sub_3.class, tap(exams, R.id.recyclerView, 0));
        Pq_Sub_4 districts = open(Pq_Sub_4.class, tap(years, R.id.recyclerView, 0));
        SelectQuestionNumber pages = open(SelectQuestionNumber.class, tap(districts, R.id.recyclerView, 0));
        assertEquals(6, lastQuestion(pages));
        final Pq_Sub_5 questions = open(Pq_Sub_5.class, tap(pages, R.id.scert_4RV, 0));
        TestServer.waitFor(() -> questions.adapter.getItemCount() == 6);
        // The subject id from the first intent must survive every hop down to the question screen.
        assertEquals("202", questions.subject);

        // Widening to all districts raises the last question from 6 to 7.
        years.onClickParent(null);
        assertEquals(7, lastQuestion(open(SelectQuestionNumber.class, shadowOf(years).getNextStartedActivity())));
    }

    @Test
    public void examPaperGoesFromALevelToYearsAndPagesThroughThePaper() throws Exception {
        // isPractice replaces type and sends the district row to the whole paper rather than to
        // the ranges screen.
        PQLevels levels = Robolectric.buildActivity(PQLevels.class, new Intent().putExtra("isPractice", true)).setup().get();
        levels.findViewById(R.id.tenth).performClick();
        PreviousQuestions_2 exams = open(PreviousQuestions_2.class, shadowOf(levels).getNextStartedActivity());
        PreviousQuestions_3 years = open(PreviousQuestions_3.class, tap(exams, R.id.recyclerView, 0));
        PreviousQuestions_4 districts = open(PreviousQuestions_4.class, tap(years, R.id.recyclerView, 0));
        final PreviousQuestionsYearWise paper = open(PreviousQuestionsYearWise.class, tap(districts, R.id.recyclerView, 0));
        TestServer.waitFor(() -> paper.questionAdapter.getItemCount() == 20);
        NestedScrollView scroll = paper.findViewById(R.id.nestedScroll);
        // The scroll view needs an exact size before it can scroll. Its child's height minus the
        // 1000-pixel viewport is the offset of the bottom.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1000);
        // Reaching the bottom should fetch the next page, taking the list from 20 to 22 and
        // marking it as the last page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        TestServer.waitFor(() -> paper.questionAdapter.getItemCount() == 22 && paper.isLastPage);

        paper.findViewById(R.id.learning).performClick();
        final LearningModeWithPagination learning = open(LearningModeWithPagination.class, shadowOf(paper).getNextStartedActivity());
        TestServer.waitFor(() -> learning.questions.size() == 20);
        // From question 0, eighteen taps reach index 18, near the end of the first twenty, where
        // learning mode loads the rest.
        for (int i = 0; i < 18; i++) {
            learning.onNextClick(null);
        }
        TestServer.waitFor(() -> learning.questions.size() == 22 && learning.isLastPage);
        // Two more taps reach index 20, the first question of the second page. Its text proves the
        // loaded page is shown and not skipped.
        learning.onNextClick(null);
        learning.onNextClick(null);
        assertEquals(learning.questions.get(20).getQuestion(), learning.questionText.getText().toString());
    }
}

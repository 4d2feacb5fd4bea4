/*
 * Robolectric tests that walk content screens against the local TestServer: capsule lists by
 * subject with a second page, current affairs narrowed by a date range with their question lists,
 * and the home screen's links into news, the day's events and achievements. Each test builds a
 * real Activity, taps list rows through the tap and open helpers of PreviousQuestionsTest, and
 * polls with TestServer.waitFor until asynchronous loads land. setUp stores user 1's ids and token
 * in shared preferences before any screen reads them.
 */
package com.alsavia.pscpegasus.Home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Achievements.AchievementsView;
import com.alsavia.pscpegasus.Home.Capsule.Capsule;
import com.alsavia.pscpegasus.Home.Capsule.Capsule_2;
import com.alsavia.pscpegasus.Home.Capsule.Capsule_3;
import com.alsavia.pscpegasus.Home.Capsule.Capsule_4;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.pscpegasus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.pscpegasus.Home.News.News_2;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestionsTest.open;
import static com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestionsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() throws Exception {
        // Started before any Activity is built, so requests made during setup() find the server
        // running.
        TestServer.start();
        // commit writes synchronously, unlike apply, so the values are in place before the next
        // Activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putInt("institute_id", 1).putString("token", "t1").commit();
    }

    @Test
    public void capsulesOpenBySubjectAndLoadTheNextPage() throws Exception {
        Capsule subjects = Robolectric.buildActivity(Capsule.class, new Intent().putExtra("type", 2)).setup().get();
        // Row 1 of the subject list leads to Capsule_2, while row 0 further down opens Capsule_3
        // directly, so the two rows cover both paths.
        Capsule_2 children = open(Capsule_2.class, tap(subjects, R.id.capsuleRV, 1));
        Capsule_3 capsules = open(Capsule_3.class, tap(children, R.id.capsule_2RV, 0));
        Capsule_4 capsule = open(Capsule_4.class, tap(capsules, R.id.capsule_3RV, 0));
        // findViewById on the list returns its first heading view, which must equal the heading
        // Capsule_4 shows for that row.
        assertEquals(((TextView) capsules.findViewById(R.id.capsule_3RV).findViewById(R.id.heading)).getText(), capsule.headingView.getText());

        final Capsule_3 longList = open(Capsule_3.class, tap(subjects, R.id.capsuleRV, 0));
        // The first page holds 10 capsules.
        TestServer.waitFor(() -> longList.capsuleAdapter.getItemCount() == 10);
        RecyclerView list = longList.findViewById(R.id.capsule_3RV);
        // Laying the list out 8000 px tall brings the end of the first page into view, which the
        // test relies on to trigger the next load; the second page adds one item, 10 to 11, and
        // lastPage must then be set.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        TestServer.waitFor(() -> longList.capsuleAdapter.getItemCount() == 11 && longList.lastPage);
    }

    @Test
    public void aDateRangeNarrowsTheCurrentAffairsAndTheirQuestionsOpen() throws Exception {
        final CurrentAffairs affairs = Robolectric.buildActivity(CurrentAffairs.class).setup().get();
        // 13 pages before any date range is picked.
        TestServer.waitFor(() -> affairs.pagerAdapter.getCount() == 13);
        affairs.fromLayout.performClick();
        // DatePickerDialog months are zero-based, so the month argument is one less than the
        // calendar month.
        pick(2020, 3, 26);
        affairs.toLayout.performClick();
        pick(2020, 3, 27);
        // The picked range leaves 2 pages, and the first heading confirms which entries remained.
        TestServer.waitFor(() -> affairs.pagerAdapter.getCount() == 2);
        assertEquals("PM reviews the lockdown with Chief Ministers", affairs.pagerAdapter.items.get(0).getHeading());

        final CurentAffairs_Questions questions = open(CurentAffairs_Questions.class, questions(affairs));
        TestServer.waitFor(() -> questions.adapter.getItemCount() == 4);
        assertEquals("Mann Ki Baat", questions.adapter.questions.get(0).getAnswer());

        // Another range, another day's questions
        affairs.fromLayout.performClick();
        // From and to on the same day form a one-day range, which must still return that day's
        // single entry.
        pick(2023, 7, 23);
        affairs.toLayout.performClick();
        pick(2023, 7, 23);
        TestServer.waitFor(() -> affairs.pagerAdapter.getCount() == 1);
        final CurentAffairs_Questions later = open(CurentAffairs_Questions.class, questions(affairs));
        TestServer.waitFor(() -> later.adapter.getItemCount() == 2);
        assertEquals("Vikram", later.adapter.questions.get(0).getAnswer());
    }

    /** Taps the questions button of the shown page; returns the intent it started. */
    static Intent questions(CurrentAffairs affairs) {
        // The ViewPager is given an exact size and laid out so its current page view exists before
        // the questions button is looked up.
        affairs.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        affairs.viewPager.layout(0, 0, 1080, 2000);
        affairs.viewPager.findViewById(R.id.questions).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so each call yields
        // the next started one.
        return shadowOf(affairs).getNextStartedActivity();
    }

    static void pick(int year, int month, int day) {
        // Takes whichever dialog opened last, so the from or to layout must be clicked just before
        // calling this.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // onClick with BUTTON_POSITIVE runs the dialog's date-set listener as a real OK tap would.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void homeOpensNewsTheDaysEventsAndAchievements() throws Exception {
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        final DailyEventsNews day = open(DailyEventsNews.class, tap(home, R.id.currentRV, 0));
        TestServer.waitFor(() -> day.adapter.getItemCount() == 2);
        assertEquals("NITI Aayog", day.adapter.questions.get(0).getAnswer());

        // Switching the home list to news changes what row 0 of currentRV opens, from
        // DailyEventsNews to News_2.
        home.findViewById(R.id.news).performClick();
        News_2 news = open(News_2.class, tap(home, R.id.currentRV, 0));
        // The News_2 title must equal the first item Home holds in newsList.
        assertEquals(home.newsList.get(0).getTitle(), ((TextView) news.findViewById(R.id.newsTitle)).getText().toString());

        AchievementsView achievement = open(AchievementsView.class, tap(home, R.id.achievementsRV, 0));
        assertEquals("Arun Kumar", ((TextView) achievement.findViewById(R.id.name)).getText().toString());
    }
}

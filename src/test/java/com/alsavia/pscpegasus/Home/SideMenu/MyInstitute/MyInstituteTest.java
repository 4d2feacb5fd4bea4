/*
 * Tests the institute section's screens under Robolectric against the stub server that
 * TestServer.start runs, with preferences set so the screens ask for user 1 of a chosen institute.
 * Each test builds an activity with setup(), then uses TestServer.waitFor to idle the main looper
 * until the server's answer has filled a view or adapter. It then checks fields read straight off
 * the activity and its adapters. Navigation is followed by clicking a laid-out row, taking the
 * intent the click started from the activity's shadow, and building the target activity with that
 * same intent so its extras reach it.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.CurrentAffairs.CurrentAffairs_2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.News.Myinsti_News2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_4;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_5;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The institute screens against the replacement server, as user 1 of institute 1. */
@RunWith(RobolectricTestRunner.class)
public class MyInstituteTest {

    /**
     * Runs before every test, so TestServer.start reloads the server's data file each time and
     * rows posted by an earlier test are gone before institute 1 is signed in.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The manifest has no Picasso provider, so the test starts it for Picasso.get().
        signIn(1);
    }

    /**
     * Uses commit rather than apply so the write is finished before the next activity is built and
     * reads user_id and institute_id; user_id is always 1 and only the institute varies.
     */
    static void signIn(int instituteId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE)
                .edit().putInt("user_id", 1).putInt("institute_id", instituteId).commit();
    }

    /**
     * Collects the activity's visible, non-empty TextView texts depth-first, each followed by a
     * newline, so assertions can use contains on whole lines.
     */
    static String text(Activity activity) {
        return TestServer.screenText(activity.getWindow().getDecorView());
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so this forces a
     * pass at exactly 1080 pixels wide and at most 1920 tall; findViewHolderForAdapterPosition
     * returns null for a row outside that area, which makes this throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so repeated calls return
     * successive starts; it throws if the click started nothing.
     */
    static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheInstituteAndOpensEachSection() throws Exception {
        // setup() runs create, start and resume, but the institute data arrives later from the
        // server thread, so the fields below are only read after the wait.
        final Myinstitute home = Robolectric.buildActivity(Myinstitute.class).setup().get();
        // A non-empty name is the signal that the institute's details have been bound; the banner,
        // news and current-affairs adapters are checked only after this same wait.
        TestServer.waitFor(() -> home.nameView.getText().length() > 0);
        assertEquals("Sample Coaching Centre", home.nameView.getText().toString());
        assertEquals("9000000001", home.phoneView.getText().toString());
        assertEquals(2, home.bannerAdapter.getCount());
        assertEquals("Kerala launches K-FON internet connections", home.currentAffairAdapter.items.get(0).getHeading());
        assertEquals("New LDC batch from 1 August", home.newsAdapter.items.get(0).getTitle());

        // The grid's first five positions must open these screens in this order. Each click's
        // intent is consumed by opened, so the next iteration sees only its own start.
        RecyclerView grid = home.findViewById(R.id.myinsti_gridRV);
        Class<?>[] sections = {Myinsti_TodayExam_2.class, Myinsti_Capsule.class, Myinsti_Classes.class,
                Myinsti_Gallery.class, Myinsti_Notifications.class};
        for (int i = 0; i < sections.length; i++) {
            row(grid, i).performClick();
            assertEquals(sections[i].getName(), opened(home));
        }
        row((RecyclerView) home.findViewById(R.id.myinsti_newsRV), 0).performClick();
        // The intent is kept rather than only checked, so the detail screen is built with the
        // extras that identify the clicked news item.
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(Myinsti_News2.class.getName(), news.getComponent().getClassName());
        // The detail text is expected on the News2 screen built from the row's intent, which shows
        // that the intent carries the item through.
        assertTrue(text(Robolectric.buildActivity(Myinsti_News2.class, news).setup().get()).contains("A four-month LDC batch"));
        row((RecyclerView) home.findViewById(R.id.myinsti_currentRV), 0).performClick();
        Intent current = shadowOf(home).getNextStartedActivity();
        assertTrue(text(Robolectric.buildActivity(CurrentAffairs_2.class, current).setup().get()).contains("Kerala Fibre Optic Network"));
    }

    @Test
    public void galleryListsTheInstitutesAlbumsAndTheirPhotos() throws Exception {
        final Myinsti_Gallery gallery = Robolectric.buildActivity(Myinsti_Gallery.class).setup().get();
        TestServer.waitFor(() -> gallery.albumAdapter.getItemCount() > 0);
        assertEquals(2, gallery.albumAdapter.getItemCount());
        assertEquals("Rank holders' meet", gallery.albumAdapter.items.get(0).getName());
        // Row 0 is the first album; its click must start the photo screen with an intent naming
        // that album, since the photo list is loaded from it.
        row(gallery.masonryGrid, 0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        final Myinsti_Gallery_2 photos = Robolectric.buildActivity(Myinsti_Gallery_2.class, intent).setup().get();
        TestServer.waitFor(() -> photos.galleryAdapter.getItemCount() > 0);
        assertEquals(2, photos.galleryAdapter.getItemCount());
    }

    @Test
    public void notificationsAreThoseOfTheUsersInstitute() throws Exception {
        final Myinsti_Notifications first = Robolectric.buildActivity(Myinsti_Notifications.class).setup().get();
        TestServer.waitFor(() -> first.notificationAdapter.getItemCount() > 0);
        assertEquals("Holiday on Onam", first.notificationAdapter.items.get(0).getTitle());
        // The first screen has already read institute 1; changing the preference now affects only
        // the screen built next, which must show institute 2's single notification.
        signIn(2);
        final Myinsti_Notifications second = Robolectric.buildActivity(Myinsti_Notifications.class).setup().get();
        TestServer.waitFor(() -> second.notificationAdapter.getItemCount() > 0);
        assertEquals(1, second.notificationAdapter.getItemCount());
        assertEquals("Kollam centre shifted", second.notificationAdapter.items.get(0).getTitle());
    }

    @Test
    public void classesShowTheirFixedEntries() {
        // There is no wait here: the four entries are expected synchronously after setup, without
        // any server answer.
        Myinsti_Classes classes = Robolectric.buildActivity(Myinsti_Classes.class).setup().get();
        assertEquals(4, ((RecyclerView) classes.findViewById(R.id.myinsti_classesRV)).getAdapter().getItemCount());
    }

    @Test
    public void capsuleGoesFromSubjectToTheInstitutesCapsules() throws Exception {
        final Myinsti_Capsule subjects = Robolectric.buildActivity(Myinsti_Capsule.class).setup().get();
        TestServer.waitFor(() -> subjects.subjectAdapter.getItemCount() > 0);
        assertEquals("Kerala History", subjects.subjectAdapter.items.get(0).getSub_name());
        // Clicking a subject must open Myinsti_Capsule_2, whose list holds that subject's child
        // subjects.
        row((RecyclerView) subjects.findViewById(R.id.capsuleRV), 0).performClick();
        Intent intent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(Myinsti_Capsule_2.class.getName(), intent.getComponent().getClassName());

        final Myinsti_Capsule_2 children = Robolectric.buildActivity(Myinsti_Capsule_2.class, intent).setup().get();
        TestServer.waitFor(() -> children.subjectAdapter.getItemCount() > 0);
        assertEquals("Struggles for Social Reform", children.subjectAdapter.items.get(0).getSub_name());
        // Clicking the parent label starts the screen that the next lines build as
        // Myinsti_Capsule_3, which loads the capsules (three here) for that subject.
        children.parentLabel.performClick();
        intent = shadowOf(children).getNextStartedActivity();

        final Myinsti_Capsule_3 capsules = Robolectric.buildActivity(Myinsti_Capsule_3.class, intent).setup().get();
        TestServer.waitFor(() -> capsules.adapter.getItemCount() > 0);
        assertEquals(3, capsules.adapter.getItemCount());
        assertEquals("Vaikom Satyagraha", capsules.adapter.items.get(0).getHeading());
    }

    @Test
    public void todayExamStartsFromALevelAndShowsTheResult() {
        // No server wait is used on this screen: clicking the degree layout must show the popup at
        // once, and the popup's start view starts the question screen.
        Myinsti_TodayExam_2 levels = Robolectric.buildActivity(Myinsti_TodayExam_2.class).setup().get();
        levels.degreeLayout.performClick();
        assertTrue(levels.popupWindow.isShowing());
        levels.popupStart.performClick();
        Intent intent = shadowOf(levels).getNextStartedActivity();
        assertEquals(Myinsti_TodayExam_4.class.getName(), intent.getComponent().getClassName());

        Myinsti_TodayExam_4 exam = Robolectric.buildActivity(Myinsti_TodayExam_4.class, intent).setup().get();
        // Row 0 is the first question; clicking option1 answers only that one, so the result
        // screen must count 1 answered and the other 3 not answered.
        View question = row((RecyclerView) exam.findViewById(R.id.myinsti_todayexamRV), 0);
        ((RadioButton) question.findViewById(R.id.option1)).performClick();
        exam.findViewById(R.id.submitBtn).performClick();
        // Submitting must start Myinsti_TodayExam_5. It is built with this intent, so the answers
        // reach the result screen through the intent's extras.
        intent = shadowOf(exam).getNextStartedActivity();
        String result = text(Robolectric.buildActivity(Myinsti_TodayExam_5.class, intent).setup().get());
        assertTrue(result.contains("Answered: 1"));
        assertTrue(result.contains("Not answered: 3"));
        assertTrue(result.contains("Your answer: 15th June 2005"));
    }
}

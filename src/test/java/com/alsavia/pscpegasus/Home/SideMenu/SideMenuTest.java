/*
 * Tests the drawer's screens by opening each from a freshly built Home, signed in as user 1 of
 * institute 1 with token "t1". Each screen is reached the way a user would reach it. The tests
 * find the innermost clickable view whose text has the row's label as a whole line, click it, and
 * build whatever activity that click started. setUp keeps a deep copy of the server's tables and
 * restoreServer writes each saved table back afterwards, so rows added through server.table or
 * submit do not stay. Helpers wait on the main looper with waitFor until lists reach an exact size
 * or views are shown, then compare the visible text line by line.
 */
package com.alsavia.pscpegasus.Home.SideMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Home.Search.Search;
import com.alsavia.pscpegasus.Home.SideMenu.Bookmark.BookmarkQuestions;
import com.alsavia.pscpegasus.Home.SideMenu.ExamHistory.ExamHistoryDetails;
import com.alsavia.pscpegasus.Home.SideMenu.ExpiredExam.ExpiredExamList;
import com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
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

import app.home.loader.feature.sidemenu.performance.monthly.MonthlyPerformanceFragment;
import app.home.loader.fragment.search.SearchResultFragment;
import app.payment.PaymentDialog;
import stubs.server.SignInRoutes;
import stubs.server.StubServer;

import static com.alsavia.pscpegasus.TestServer.screenText;
import static com.alsavia.pscpegasus.TestServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's screens, each opened from its row in Home for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * The same StubServer instance that TestServer holds. Tests both read its data and call its
     * routes directly.
     */
    StubServer server;
    JsonObject saved;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // deepCopy keeps the snapshot separate from server.data, so changes a test makes to the
        // live tables do not reach saved.
        saved = server.data.deepCopy();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // The token "t1" must match the one drawer passes to Home; the expired-exam test later
        // replaces it to force a sign-out.
        prefs.edit().putInt("user_id", 1).putInt("institute_id", 1).putString("token", "t1").commit();
    }

    /**
     * Puts each saved table back under its key, replacing the table the test may have changed.
     */
    @After
    public void restoreServer() {
        saved.entrySet().forEach(table -> server.data.add(table.getKey(), table.getValue()));
    }

    /**
     * Builds a new Home for every call. It waits until the drawer's user name is filled, which
     * means the profile answer has arrived, then taps the row; it returns null when the row starts
     * no activity, as with the payment dialog.
     */
    static <T extends Activity> T drawer(String row) throws Exception {
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        waitFor(() -> home.sideUserName.getText().length() > 0);
        return tap(home, row);
    }

    /** Taps the innermost view showing the text line and opens the screen it starts (null for none). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(Activity screen, String line) throws Exception {
        // Wrapping the label in newlines matches whole lines only: "\nProfile\n" matches a view
        // showing "Profile" but not one showing "Institute Profile", and "\nPerformance\n" does
        // not match "Performance Overview". If nothing matches, find returns null and this throws.
        find(screen.getWindow().getDecorView(), "\n" + line + "\n").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The target class is resolved from the intent's component name, and the activity is built
        // with the same intent so any extras the click added reach it.
        return next == null ? null : (T) Robolectric.buildActivity(
                (Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /**
     * Searches children before the view itself, so a clickable descendant is returned before its
     * clickable ancestor, and among siblings the first one in child order wins.
     */
    static View find(View view, String line) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), line);
            if (found != null) {
                return found;
            }
        }
        // screenText does not start with a newline, so one is prepended here so that a label on
        // the view's first line can also match.
        return view.hasOnClickListeners() && ("\n" + screenText(view)).contains(line) ? view : null;
    }

    /**
     * Waits for exactly this many rows; a list that settles at any other count fails with
     * waitFor's 10-second timeout.
     */
    static RecyclerView list(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static String text(Activity screen) {
        return screenText(screen.getWindow().getDecorView());
    }

    /**
     * isShown needs the view and all its ancestors to be visible, so this also waits for fragments
     * and layouts that are shown late; the text is trimmed of its trailing newline.
     */
    static String shown(Activity screen, int id) throws Exception {
        waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screenText(screen.findViewById(id)).trim();
    }

    /** Hands in an exam as the exam screens do: one right, one wrong, one skipped. */
    void submit(int type, String name) {
        // Calls the route's handler directly, in-process, with the form the exam screens post, so
        // no HTTP round trip is needed before a screen is opened.
        StubServer.Form form = new StubServer.Form();
        form.fields.put("id", "1");
        // The form holds strings only, so the type is converted with "" + type.
        form.fields.put("exam_type", "" + type);
        form.fields.put("exam_name", name);
        form.fields.put("result", "[{q_id:7001,selected:'1924'},{q_id:7002,selected:'x'},{q_id:7003}]");
        server.routes.get("Exams/get_summary_practice_exam").answer(form);
    }

    @Test
    public void profileAndInfoScreensShowTheUsersData() throws Exception {
        // endsWith skips the title lines above and compares only the profile block, one field per
        // line.
        assertTrue(text(drawer("Profile")).endsWith("Profile\nAnu Mathew\n9876543210\n9876543210\nanu@example.org\nThrissur\n"));
        Activity notes = drawer("Notifications");
        waitFor(() -> text(notes).contains("Your rank list entry"));
        // That title is institute 2's notification in the institute tests, so it must not appear
        // for this institute-1 user.
        assertFalse(text(notes).contains("Kollam centre shifted"));
        Activity institute = drawer("Institute Profile");
        waitFor(() -> text(institute).contains("MG Road, Thrissur"));
        assertTrue(text(drawer("Subscriptions")).contains("Contact your institute"));
        WebView help = drawer("Help").findViewById(R.id.webView);
        assertEquals("https://learning-portal.example/help", shadowOf(help).getLastLoadedUrl());
        // The terms screen's "Later" button must lead back to Home.
        assertTrue(tap(drawer("Terms and Privacy"), "Later") instanceof Home);
    }

    @Test
    public void updateHistoryOpensAnUpdatesDetails() throws Exception {
        Activity updates = drawer("Update History");
        list(updates, R.id.updatesRV, 4);
        // The detail screen shows the title, the formatted date, then each feature numbered from
        // 1.
        assertEquals("All Kerala model exams\n08 Jul 2024\n1. All Kerala model exams open to every student\n"
                + "2. LDC and LGS model tests in OMR mode\n", text(tap(updates, "All Kerala model exams")));
    }

    @Test
    public void aRecycledUpdateRowWithNoFeaturesShowsNoOtherUpdatesFeature() throws Exception {
        // Adds a fifth update with an empty features array, to check what a reused row shows when
        // an update has no features.
        JsonObject fixes = new JsonObject();
        fixes.addProperty("id", 5);
        fixes.addProperty("title", "Bug fixes");
        fixes.addProperty("date", "2024-08-01");
        fixes.add("features", new JsonArray());
        server.table("app_updates").add(fixes);
        UpdateHistory updates = drawer("Update History");
        // The holder is created and bound by hand so one holder is reused: it is bound first to
        // position 1, which has features, then to position 0, the added update, which must leave
        // no feature lines from the earlier bind.
        RecyclerView.ViewHolder row = updates.adapter.onCreateViewHolder(list(updates, R.id.updatesRV, 5), 0);
        updates.adapter.onBindViewHolder(row, 1);
        updates.adapter.onBindViewHolder(row, 0);
        assertEquals("Bug fixes\n01 Aug 2024\n", screenText(row.itemView));
    }

    @Test
    public void termsAndHelpStopReloadingAPageThatStaysEmpty() throws Exception {
        for (String row : new String[] {"Terms and Privacy", "Help"}) {
            Activity screen = drawer(row);
            WebView page = screen.findViewById(R.id.webView);
            // Calling onPageFinished ten times stands for a page that keeps finishing empty. Only
            // three reloads are expected, and the progress view must be hidden after that.
            for (int i = 0; i < 10; i++) {
                shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            }
            assertEquals(3, shadowOf(page).getReloadInvocations());
            assertFalse(screen.findViewById(R.id.progress).isShown());
        }
    }

    @Test
    public void searchFindsTheTypedTextInEachTab() throws Exception {
        // Marks user 1 as paid; without this, Search opens the payment dialog instead, as the last
        // test shows.
        SignInRoutes.setPaymentStatus(server, 1, 1);
        Search search = drawer("Search");
        // Passing true submits the query, which starts the search.
        search.searchView.setQuery("guru", true);
        // The first tab must find 9 results for "guru"; after switching to the notes tab the same
        // query must find 2.
        waitFor(() -> found(search) == 9);
        search.findViewById(R.id.notes).performClick();
        waitFor(() -> found(search) == 2);
        assertTrue(text(search).contains("Sree Narayana Guru - life and works\n"));
    }

    /**
     * Returns -1 while the result fragment or its adapter is missing or a load is still running,
     * so a stale count from the earlier tab cannot satisfy the wait.
     */
    static int found(Search search) {
        SearchResultFragment shown = (SearchResultFragment) search.getFragmentManager().findFragmentById(R.id.frameLayout);
        return shown == null || shown.adapter == null || shown.loading ? -1 : shown.adapter.results.size();
    }

    @Test
    public void aRemovedBookmarkIsGoneWhenTheListReloads() throws Exception {
        SignInRoutes.setPaymentStatus(server, 1, 1);
        Activity menu = drawer("Bookmarks");
        // The two arrays run in parallel: rows[i] is the menu label and lists[i] the list on the
        // screen it opens. The same menu activity is tapped each time because each tap removes its
        // own started intent.
        int[] lists = {R.id.bookmarkquestionsRV, R.id.pqRV, R.id.notesRV, R.id.notesRV, R.id.videosRV, R.id.bookmarkquestionsRV, R.id.bookmarkquestionsRV};
        String[] rows = {"SCERT", "Previous Questions", "Capsules", "Notes", "Videos", "LDC Questions", "Preliminary (10th Level)"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView marks = tap(menu, rows[i]).findViewById(lists[i]);
            waitFor(() -> marks.getAdapter().getItemCount() > 0);
        }
        BookmarkQuestions questions = tap(menu, "Questions");
        RecyclerView list = list(questions, R.id.bookmarkquestionsRV, 3);
        // The bookmark is read before the click, since the adapter drops it when the bookmark is
        // removed.
        Bm_List_Result removed = questions.adapter.questions.get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark).performClick();
        waitFor(() -> questions.adapter.getItemCount() == 2);
        // A new activity built with the same intent loads the list again from the server, so the
        // removal must have been stored, and the server must have no bookmark with that con_id.
        Activity reloaded = Robolectric.buildActivity(BookmarkQuestions.class, questions.getIntent()).setup().get();
        list(reloaded, R.id.bookmarkquestionsRV, 2);
        assertFalse(text(reloaded).contains(removed.getQuestion()));
        assertNull(server.find("bookmarks", "con_id", removed.getCon_id()));
    }

    @Test
    public void examHistoryPagesToItsEndAndOpensAResult() throws Exception {
        // Eleven attempts of type 14 are stored. The first page holds 10, newest first, so "LGS
        // test 11" must be at index 0.
        for (int i = 1; i <= 11; i++) submit(14, "LGS test " + i);
        ExamHistoryDetails history = tap(drawer("Exam History"), "LGS");
        RecyclerView list = list(history, R.id.examHistoryRV, 10);
        assertEquals("LGS test 11", history.adapter.items.get(0).getExam_name());
        // Scrolling to the bottom must load the second page to 11 rows. Scrolling again once it
        // has 11 must find nothing more and set allLoaded.
        list.scrollBy(0, 100000);
        list(history, R.id.examHistoryRV, 11).scrollBy(0, 100000);
        waitFor(() -> history.allLoaded);
        // Scrolling back up and down after the end must not request another page, so pageNumber
        // must stay 2.
        list.scrollBy(0, -200);
        list.scrollBy(0, 200);
        assertEquals(2, history.pageNumber);
        Activity result = tap(history, "LGS test 1");
        assertEquals("0.67", shown(result, R.id.yourScore));
    }

    @Test
    public void performanceTabsCountTheStoredAttempts() throws Exception {
        // submit stores one attempt with one right, one wrong and one skipped answer, so the
        // overview must show 1 exam and 1 of each kind. The monthly tab must count 1 + 1 + 1 = 3
        // questions.
        submit(1, "Daily test");
        Activity overview = drawer("Performance Overview");
        assertEquals("1 1 1 1", shown(overview, R.id.totalExams) + " " + shown(overview, R.id.correctAnswer) + " "
                + shown(overview, R.id.wrongAnswer) + " " + shown(overview, R.id.unanswered));
        overview.findViewById(R.id.monthly).performClick();
        waitFor(() -> overview.getFragmentManager().findFragmentById(R.id.frameLayout) instanceof MonthlyPerformanceFragment);
        assertEquals("3", shown(overview, R.id.totalQuestions));
        Activity byType = drawer("Performance");
        assertEquals("1", shown(tap(byType, "Daily exams"), R.id.totalExams));
        // No attempts were stored for OMR practice, so its screen must show the empty message.
        assertEquals("No exams attempted in this period", shown(tap(byType, "OMR practice"), R.id.emptyText));
    }

    @Test
    public void rankListShowsTheUsersOwnRankAndSharesTies() throws Exception {
        Activity exams = drawer("Rank List");
        list(exams, R.id.todayitemsRV, 4);
        assertFalse(text(exams).contains("Secretariat Assistant Mock Test"));
        Activity ranks = tap(exams, "All Kerala PSC Mock Exam");
        list(ranks, R.id.ranklistRV, 4);
        assertEquals("4 Anu Mathew", shown(ranks, R.id.rankTV) + " " + shown(ranks, R.id.nameTV));
        // Equal scores share a rank and the next rank skips: the two 60.33 scores are both 2, and
        // the 55.67 score after them is 4, not 3.
        assertTrue(text(ranks).endsWith("74.0\n2\nFathima Rasheed\n60.33\n2\nAswathy Menon\n60.33\n4\nAnu Mathew\n55.67\n"));
    }

    @Test
    public void expiredExamsPageAndLogOutWhenTheTokenChanges() throws Exception {
        list(drawer("All Kerala Exams"), R.id.examListRV, 2);
        ExpiredExamList expired = drawer("Expired Exams");
        // The first page holds 10 expired exams; scrolling to the bottom must load the 11th and
        // mark the end.
        list(expired, R.id.todayitemsRV, 10).scrollBy(0, 100000);
        waitFor(() -> expired.reachedEnd);
        assertEquals(11, expired.adapter.exams.size());
        // Once the stored token no longer matches "t1", a local "task" broadcast of type 9 must
        // close the screen, start Login and remove user_id from the preferences.
        prefs.edit().putString("token", "t2").commit();
        LocalBroadcastManager.getInstance(expired).sendBroadcast(new Intent("task").putExtra("type", 9));
        waitFor(expired::isFinishing);
        assertEquals(Login.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.contains("user_id"));
    }

    @Test
    public void unpaidUsersMeetThePaymentDialog() throws Exception {
        // No payment status is set for this user, so nothing is started and drawer returns null; a
        // PaymentDialog must be shown instead.
        assertNull(drawer("Search"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        // Clears the last dialog so the next check can only pass on a new PaymentDialog.
        ShadowDialog.reset();
        assertNull(tap(drawer("Bookmarks"), "Questions"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
    }
}

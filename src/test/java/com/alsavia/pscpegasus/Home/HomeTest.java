/*
 * Robolectric tests of the home screen and nearby screens against TestServer's StubServer:
 * signed-in data and grid navigation, the push service's token upload, badge count and forced
 * sign-out, error handling when a route is missing, pull-to-refresh, banner links, the banner
 * timer and logout. setUp signs user 1 in through shared preferences, and the sign-out tests check
 * that user_id is gone again. Tests that remove a route from the shared TestServer.server put it
 * back in finally, so later tests still reach it even when a wait or assertion fails first.
 */
package com.alsavia.pscpegasus.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.Home.SideMenu.Settings;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import app.home.loader.BookmarkRequester;
import app.home.loader.BookmarkResponseHandler;
import app.home.loader.SimpleBookmarkHandler;
import app.network.ApiClient;
import app.network.ApiService;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept as a field so tests can check after sign-out that user_id was removed.
     */
    public SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // commit writes synchronously, so Home reads these values when it is built.
        prefs.edit().putInt("user_id", 1).putInt("institute_id", 1).putString("token", "t1").commit();
    }

    @Test
    public void showsTheSignedInUsersDataAndOpensGridScreens() throws Exception {
        final Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        // The side menu name arrives asynchronously, so the test waits for any text before
        // comparing.
        TestServer.waitFor(() -> home.sideUserName.getText().length() > 0);
        assertEquals("Anu Mathew", home.sideUserName.getText().toString());
        assertEquals("Sample Coaching Centre", home.instituteNameText.getText().toString());
        TestServer.waitFor(() -> home.currentRecyclerView.getAdapter().getItemCount() > 0);

        RecyclerView grid = home.findViewById(R.id.gridRV);
        // Measuring and laying out the grid creates its view holders; before that
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Grid item 0 must start TodayExamList.
        assertEquals(TodayExamList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushServiceSendsTheTokenCountsTheBadgeAndEndsAnOldSession() throws Exception {
        // The push service finds the app's handler by its action
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the app's push service by resolving the MESSAGING_EVENT intent instead of naming
        // its class, taking the first match.
        String handler = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        FirebaseMessagingService push = Robolectric.setupService(Class.forName(handler).asSubclass(FirebaseMessagingService.class));
        // onNewToken must reach the server; the test waits until user 1's row gains an fcm field
        // and then checks its value.
        push.onNewToken("fcm-2");
        TestServer.waitFor(() -> TestServer.server.find("users", "user_id", 1).has("fcm"));
        assertEquals("fcm-2", TestServer.server.find("users", "user_id", 1).get("fcm").getAsString());

        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        // The badge starts hidden before any message arrives.
        assertEquals(View.GONE, home.notifCountText.getVisibility());
        // A type 4 message shows the badge at 1; a message with no type leaves the count alone, so
        // after the next type 4 the badge reads 2, not 3.
        push.onMessageReceived(message("type", "4"));
        TestServer.waitFor(() -> home.notifCountText.getVisibility() == View.VISIBLE);
        assertEquals("1", home.notifCountText.getText().toString());
        push.onMessageReceived(message());
        push.onMessageReceived(message("type", "4"));
        TestServer.waitFor(() -> home.notifCountText.getText().toString().equals("2"));

        // A type 9 message carrying token t2, not the signed-in t1, must end the session: Home
        // finishes, user_id is cleared and Login starts.
        push.onMessageReceived(message("type", "9", "token", "t2"));
        TestServer.waitFor(home::isFinishing);
        assertFalse(prefs.contains("user_id"));
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a message from alternating key and value strings; an odd count throws
     * ArrayIndexOutOfBoundsException on fields[i + 1].
     */
    private static RemoteMessage message(String... fields) {
        Bundle data = new Bundle();
        for (int i = 0; i < fields.length; i += 2) {
            data.putString(fields[i], fields[i + 1]);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void bookmarkAnswersWithAnErrorStatusReachTheListenerAsErrors() throws Exception {
        final List<String> errors = new ArrayList<>();
        BookmarkRequester.BookmarkListener listener = new BookmarkRequester.BookmarkListener() {
            @Override
            public void onStatus(int status) {
                errors.add("status " + status);
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
        // Without the route the server answers 404, so Retrofit gives no body
        StubServer.Route route = TestServer.server.routes.remove("Question/get_bookmark");
        // The finally block restores the route even if the wait times out.
        try {
            // Three paths share one listener: BookmarkRequester and the two handlers enqueued
            // directly below; each must report the missing body through onError, never onStatus.
            new BookmarkRequester().addBookmark(listener, 1, 3, 101);
            ApiService api = ApiClient.getClient().create(ApiService.class);
            // The handlers get null as their first argument, so the error path must work without
            // it.
            api.getBookmark("YOUR_API_KEY", 1, 3, 101).enqueue(new BookmarkResponseHandler(null, listener));
            api.getBookmark("YOUR_API_KEY", 1, 3, 101).enqueue(new SimpleBookmarkHandler(null, listener));
            TestServer.waitFor(() -> errors.size() == 3);
        } finally {
            TestServer.server.routes.put("Question/get_bookmark", route);
        }
        // Exactly three entries and none starting with "status", so no path reported a status
        // code.
        assertEquals(Arrays.asList("Something went wrong", "Something went wrong", "Something went wrong"), errors);
    }

    @Test
    public void anIssueReportAnsweredWithAnErrorStatusShowsAMessageAndKeepsThePopup() throws Exception {
        ExamPopup popup = Robolectric.buildActivity(ExamPopup.class, new Intent().putExtra("type", 4).putExtra("con_id", 508)).setup().get();
        popup.descriptionText.setText("Unit is wrong");
        StubServer.Route route = TestServer.server.routes.remove("Question/question_issue_report");
        try {
            popup.onClickSubmit(null);
            // Waits for any toast; its text is checked only after the route is restored.
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            TestServer.server.routes.put("Question/question_issue_report", route);
        }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // After the failed report the popup must stay open.
        assertFalse(popup.isFinishing());
    }

    @Test
    public void pullToRefreshFetchesTheHomeDataAgainAndStopsTheSpinner() throws Exception {
        final Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        // Two banners are shown at the start.
        TestServer.waitFor(() -> home.pagerAdapter.getCount() == 2);
        // A copy of banner 1 with id 4 is added to the stub table, so a fresh fetch must bring 3
        // pages.
        JsonObject banner = TestServer.server.find("home_banners", "id", 1).deepCopy();
        banner.addProperty("id", 4);
        TestServer.server.table("home_banners").add(banner);

        final SwipeRefreshLayout pull = home.findViewById(R.id.pullToRefresh);
        // The spinner is turned on first so the test can check that refreshing turns it off; the
        // listener is then read from SwipeRefreshLayout's private mListener field and called
        // directly, as a swipe would.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestServer.waitFor(() -> home.pagerAdapter.getCount() == 3);
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aBannerLinkThatIsEmptyOrThatNoAppOpensShowsAMessage() throws Exception {
        // Banner 1's link is cleared before Home loads, so page 0 has no link while page 1 keeps
        // its own.
        TestServer.server.find("home_banners", "id", 1).addProperty("link", "");
        final Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        TestServer.waitFor(() -> home.pagerAdapter.getCount() == 2);
        // No installed app opens a web link here; startActivity throws as it would on such a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((View) home.pagerAdapter.instantiateItem(new LinearLayout(home), 0)).performClick();
        // The cleared link on page 0 gives "Empty Link".
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
        ((View) home.pagerAdapter.instantiateItem(new LinearLayout(home), 1)).performClick();
        // Page 1's link reaches startActivity, which throws with checkActivities on; Home must
        // show this toast and stay open.
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void leavingHomeStopsItsBannerTimer() throws Exception {
        // The controller is kept so the test can drive Home through pause, stop and destroy.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup();
        final Home home = controller.get();
        TestServer.waitFor(() -> home.sideUserName.getText().length() > 0);
        home.homeLayout.performClick();
        // Destroying Home must cancel home.timer; Timer.schedule on a cancelled Timer throws
        // IllegalStateException, which the assertion below expects.
        controller.pause().stop().destroy();
        // A cancelled timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> home.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToSignIn() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // logoutLyt opens a confirmation dialog; its positive button performs the sign-out.
        settings.findViewById(R.id.logoutLyt).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the dialog click, such as starting Login, runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("user_id"));
        assertEquals(Login.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}

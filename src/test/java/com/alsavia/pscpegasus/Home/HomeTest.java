package com.alsavia.pscpegasus.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.Settings;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    public SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        prefs.edit().putInt("user_id", 1).putInt("institute_id", 1).putString("token", "t1").commit();
    }

    @Test
    public void showsTheSignedInUsersDataAndOpensGridScreens() throws Exception {
        final Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        TestServer.waitFor(() -> home.sideUserName.getText().length() > 0);
        assertEquals("Anu Mathew", home.sideUserName.getText().toString());
        assertEquals("Sample Coaching Centre", home.instituteNameText.getText().toString());
        TestServer.waitFor(() -> home.currentRecyclerView.getAdapter().getItemCount() > 0);

        RecyclerView grid = home.findViewById(R.id.gridRV);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TodayExamList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushServiceSendsTheTokenCountsTheBadgeAndEndsAnOldSession() throws Exception {
        // The push service finds the app's handler by its action
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String handler = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        FirebaseMessagingService push = Robolectric.setupService(Class.forName(handler).asSubclass(FirebaseMessagingService.class));
        push.onNewToken("fcm-2");
        TestServer.waitFor(() -> TestServer.server.find("users", "user_id", 1).has("fcm"));
        assertEquals("fcm-2", TestServer.server.find("users", "user_id", 1).get("fcm").getAsString());

        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t1")).setup().get();
        assertEquals(View.GONE, home.notifCountText.getVisibility());
        push.onMessageReceived(message("type", "4"));
        TestServer.waitFor(() -> home.notifCountText.getVisibility() == View.VISIBLE);
        assertEquals("1", home.notifCountText.getText().toString());
        push.onMessageReceived(message());
        push.onMessageReceived(message("type", "4"));
        TestServer.waitFor(() -> home.notifCountText.getText().toString().equals("2"));

        push.onMessageReceived(message("type", "9", "token", "t2"));
        TestServer.waitFor(home::isFinishing);
        assertFalse(prefs.contains("user_id"));
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static RemoteMessage message(String... fields) {
        Bundle data = new Bundle();
        for (int i = 0; i < fields.length; i += 2) {
            data.putString(fields[i], fields[i + 1]);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void logoutClearsTheUserAndReturnsToSignIn() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.logoutLyt).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("user_id"));
        assertEquals(Login.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}

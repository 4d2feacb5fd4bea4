/*
 * Signs in through Login against the stub server and prints the text of the sign-in and Home
 * screens to standard output, each under a title line. The number used has an account, so a
 * correct OTP takes Login straight to Home with no registration step. The Home that Login started
 * is built with the same intent, and the test waits until its drawer shows the user's name.
 */
package com.alsavia.pscpegasus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SignInRoutes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the replacement server and the launcher activity, screen printed. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        print("Sign-in", login);

        login.mobileText.setText("9876543210");
        login.findViewById(R.id.sendOtpBtn).performClick();
        TestServer.waitFor(() -> login.otpLayout.getVisibility() == View.VISIBLE);
        // Reads the OTP the stub issued for this number, as a user would receive it.
        login.otpText.setText(SignInRoutes.OTPS.get("9876543210"));
        login.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(login::isFinishing);

        // The intent Login started carries the token, so Home is built with it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        final Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        TestServer.waitFor(() -> home.sideUserName.getText().length() > 0);
        print("Home", home);
        assertNotNull(home.sideUserName.getText());
    }

    /**
     * Writes a title line, then the screen's visible texts, one per line.
     */
    private static void print(String title, Activity activity) {
        System.out.println("===== " + title + " =====");
        System.out.print(TestServer.screenText(activity.getWindow().getDecorView()));
    }
}

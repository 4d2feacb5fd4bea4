/*
 * Tests the sign-in screen against the stub server: a new mobile number goes through a validation
 * message, an OTP request, a rejected wrong OTP, the accepted OTP and registration. After that,
 * Login must finish, start Home with the stored token, and leave the user's name, institute,
 * payment status, token and a non-zero user id in the "user_and_institute_id" preferences. A
 * second test checks that a stored user id and token send Login straight to Home.
 */
package com.alsavia.pscpegasus.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SignInRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void newUserSignsInWithTheServersOtpAfterAWrongOne() throws Exception {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        // With the mobile field empty, the click must show the message at once, with no server
        // wait.
        login.findViewById(R.id.sendOtpBtn).performClick();
        assertEquals("Enter your 10-digit mobile number", login.messageText.getText().toString());

        login.mobileText.setText("9123456780");
        login.findViewById(R.id.sendOtpBtn).performClick();
        TestServer.waitFor(() -> login.otpLayout.getVisibility() == View.VISIBLE);
        // SignInRoutes.OTPS holds the code the stub issued for this number.
        String otp = SignInRoutes.OTPS.get("9123456780");

        // Picks a code that cannot equal the issued one, so the rejection is certain.
        login.otpText.setText(otp.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(() -> login.messageText.getText().toString().equals("Wrong OTP"));
        assertFalse(login.isFinishing());

        login.otpText.setText(otp);
        login.findViewById(R.id.verifyBtn).performClick();
        // This number has no account, so a correct OTP must lead to the registration form rather
        // than to Home.
        TestServer.waitFor(() -> login.registerLayout.getVisibility() == View.VISIBLE);
        login.nameText.setText("Devi Nair");
        login.findViewById(R.id.registerBtn).performClick();
        TestServer.waitFor(login::isFinishing);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        assertEquals("Devi Nair", prefs.getString("user_name", null));
        assertEquals(1, prefs.getInt("institute_id", 0));
        assertEquals(0, prefs.getInt("payment_status", -1));
        assertEquals(prefs.getString("token", null), home.getStringExtra("token"));
        assertNotEquals(0, prefs.getInt("user_id", 0));
    }

    @Test
    public void storedUserGoesStraightToHome() {
        // With user_id and token already stored, Login must start Home with that token and finish
        // during setup, so no wait is needed.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE)
                .edit().putInt("user_id", 1).putString("token", "t1").commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertEquals("t1", home.getStringExtra("token"));
        assertTrue(login.isFinishing());
    }
}

/*
 * Moves the user through three layouts shown in turn, mobile, OTP and register, each switch made
 * only by a successful server reply. sendOtp keeps the checked number in mobile for the later
 * verify call. checkOtp either signs in an existing user or keeps newUserId and newInstituteId for
 * registerUser. Every request builds a fresh ApiService and reports failures in messageText,
 * leaving the current layout shown.
 */
package com.alsavia.pscpegasus.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.LoginResponse;
import com.alsavia.pscpegasus.Model.OtpResponse;
import com.alsavia.pscpegasus.Model.RegisterResponse;
import com.alsavia.pscpegasus.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in, the launcher screen: the mobile number gets an OTP, the OTP signs the user in, and a
 * new user registers a name and address. The signed-in user is kept in the shared preferences
 * "user_and_institute_id" that the other screens read, and Home opens with the session token.
 * A user already stored goes straight to Home.
 */
public class Login extends BaseActivity {

    /**
     * Sent with both the OTP check and the registration.
     */
    public static final int APP_ID = 1;

    public EditText mobileText, otpText, nameText, addressText, pincodeText;
    public TextView messageText;
    public View mobileLayout, otpLayout, registerLayout;
    /**
     * Set only after the number passes the ten-digit check; verification uses this value, not
     * whatever the field holds later.
     */
    public String mobile;
    /**
     * Filled from a new-user OTP reply and sent back unchanged by registerUser.
     */
    public int newUserId, newInstituteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Any nonzero stored user id skips sign-in, with the token read as "" if none was stored;
        // the return skips the layout because openHome finishes this screen.
        if (prefs.getInt("user_id", 0) != 0) {
            openHome(prefs.getString("token", ""));
            return;
        }
        setContentView(R.layout.activity_login);
        mobileText = findViewById(R.id.mobileET);
        otpText = findViewById(R.id.otpET);
        nameText = findViewById(R.id.nameET);
        addressText = findViewById(R.id.addressET);
        pincodeText = findViewById(R.id.pincodeET);
        messageText = findViewById(R.id.messageTV);
        mobileLayout = findViewById(R.id.mobileLyt);
        otpLayout = findViewById(R.id.otpLyt);
        registerLayout = findViewById(R.id.registerLyt);
        // Set by a caller whose session ended, so the user sees why they are back here.
        if (getIntent().getBooleanExtra("isExpiredUser", false)) {
            messageText.setText("Your session has ended. Sign in again.");
        }
    }

    public ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    public void onClickSendOtp(View view) {
        sendOtp(0);
    }

    public void onClickResendOtp(View view) {
        sendOtp(1);
    }

    public void onClickCallOtp(View view) {
        sendOtp(2);
    }

    /** Asks for an OTP by SMS (0), by SMS again (1) or by a call (2). */
    public void sendOtp(int way) {
        String number = mobileText.getText().toString().trim();
        // Exactly ten digits after trimming; "98765 43210" or a leading "+91" is rejected.
        if (!number.matches("[0-9]{10}")) {
            messageText.setText("Enter your 10-digit mobile number");
            return;
        }
        mobile = number;
        // 0 calls putOtp, 1 calls putOtpVariant1 and any other value calls callOtp.
        Call<LoginResponse> call = way == 0 ? api().putOtp("YOUR_API_KEY", number)
                : way == 1 ? api().putOtpVariant1("YOUR_API_KEY", number) : api().callOtp("YOUR_API_KEY", number);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                if (body != null && body.isStatus()) {
                    mobileLayout.setVisibility(View.GONE);
                    otpLayout.setVisibility(View.VISIBLE);
                    messageText.setText("Enter the OTP sent to " + mobile);
                } else {
                    messageText.setText(body == null ? "Could not send the OTP" : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                messageText.setText("No connection. Try again.");
            }
        });
    }

    public void onClickVerify(View view) {
        String otp = otpText.getText().toString().trim();
        // Only emptiness is checked; the server judges the code itself.
        if (otp.isEmpty()) {
            messageText.setText("Enter the OTP");
            return;
        }
        api().checkOtp("YOUR_API_KEY", otp, mobile, APP_ID).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse body = response.body();
                // Three outcomes: failure shows a message, a new user moves to registration, an
                // existing user signs in.
                if (body == null || !body.isStatus()) {
                    messageText.setText(body == null ? "Could not check the OTP" : body.getMessage());
                } else if (body.isNew_user()) {
                    newUserId = body.getUser_id();
                    newInstituteId = body.getInstitute_id();
                    otpLayout.setVisibility(View.GONE);
                    registerLayout.setVisibility(View.VISIBLE);
                    messageText.setText("Welcome! Tell us your name to finish signing up.");
                } else {
                    signIn(body);
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                messageText.setText("No connection. Try again.");
            }
        });
    }

    public void onClickRegister(View view) {
        String name = nameText.getText().toString().trim();
        if (name.isEmpty()) {
            messageText.setText("Enter your name");
            return;
        }
        // Only the name is required; pincode and address are sent trimmed, even when empty.
        api().registerUser("YOUR_API_KEY", newUserId, name, "0", "0", pincodeText.getText().toString().trim(),
                addressText.getText().toString().trim(), newInstituteId, APP_ID).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse body = response.body();
                if (body != null && body.isStatus()) {
                    // signIn takes an OtpResponse, so RegisterResponse must extend it and its user
                    // data is stored the same way.
                    signIn(body);
                } else {
                    messageText.setText(body == null ? "Could not register" : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                messageText.setText("No connection. Try again.");
            }
        });
    }

    /** Keeps the user for the other screens and opens Home. */
    public void signIn(OtpResponse user) {
        // apply writes to disk in the background but updates the in-memory values at once, so Home
        // can read them immediately.
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit()
                .putInt("user_id", user.getUser_id())
                .putInt("institute_id", user.getInstitute_id())
                .putInt("payment_status", user.getPayment_status())
                .putInt("ad_status", user.getAd_status())
                .putString("user_name", user.getUser_name())
                .putString("user_image", user.getUser_image())
                .putString("insti_name", user.getInsti_name())
                .putString("insti_image", user.getInsti_image())
                .putString("insti_number", user.getInsti_number())
                .putString("token", user.getToken())
                .putString("y_key", user.getY_key())
                .apply();
        openHome(user.getToken());
    }

    public void openHome(String token) {
        Intent intent = new Intent(this, Home.class);
        intent.putExtra("token", token);
        startActivity(intent);
        // Finishing takes this screen off the back stack, so Back from Home does not return here.
        finish();
    }
}

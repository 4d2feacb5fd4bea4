/*
 * Shows a user's profile from intent extras: name, phone, email and address as text, and a round
 * image fetched with Picasso from the student registration upload path. The stored user and
 * institute ids are read only to be logged. The status bar is tinted and the window marked secure,
 * and the home control just finishes the activity.
 */
package com.alsavia.pscpegasus.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile extends BaseActivity {
    public TextView userNameView,phoneView,phone2View,emailView,addressView;
    public CircleImageView profileImageView;

    public String userName,phone,email,address,profileImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        userName = getIntent().getStringExtra("user_name");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        address = getIntent().getStringExtra("address");
        profileImage = getIntent().getStringExtra("prof_image");

        userNameView = findViewById(R.id.user_name);
        phoneView = findViewById(R.id.phone);
        phone2View = findViewById(R.id.phone2);
        emailView = findViewById(R.id.email);
        addressView = findViewById(R.id.address);
        profileImageView = findViewById(R.id.prof_image);

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

        int userId = pref.getInt("user_id",0);
        int instituteId = pref.getInt("institute_id",0);

        // Both ids fall back to 0 when their keys are absent, and this log line is their only use.
        Log.e("TAG", "onCreate: shared in profile: "+userId +"  institute_id: "+instituteId );

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.scert_green));
        window.getDecorView().getSystemUiVisibility();

        userNameView.setText(userName);
        // The same phone extra fills both phone views.
        phone2View.setText(phone);
        phoneView.setText(phone);
        emailView.setText(email);
        addressView.setText(address);
        // The prof_image extra is taken as a file name under the upload path; with a null
        // callback, the success or failure of the load is not reported back.
        Picasso.get().load("https://learning-portal.example/my/uploads/student_reg/"+profileImage).into(profileImageView, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickHome(View view) {
        finish();
    }
}

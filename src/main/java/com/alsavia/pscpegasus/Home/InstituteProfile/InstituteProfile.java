/*
 * Loads the profile of the institute stored for the signed-in user and fills the screen from it.
 * The request starts in onCreate. A successful reply fills the text views, keeps the phone number
 * for onClickCall and loads the logo. A network error or an unusable reply closes this screen and
 * opens ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.InstituteProfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.InstituteResponse;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import app.network.ApiClient;
import app.network.ApiService;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's institute: logo, name, contact details and about text.
 */
public class InstituteProfile extends BaseActivity {
    /**
     * Null until a successful reply arrives, so a call tap before then does nothing.
     */
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_profile);
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.getInstituteProfile("YOUR_API_KEY", instituteId).enqueue(new Callback<InstituteResponse>() {
            @Override
            public void onResponse(Call<InstituteResponse> call, Response<InstituteResponse> response) {
                InstituteResponse body = response.body();
                // A missing body or a false status goes through onFailure like a network error, so
                // the user lands on ConnectionFail instead of an empty profile.
                if (body == null || !body.isStatus()) {
                    onFailure(call, new IllegalStateException("no institute"));
                    return;
                }
                phone = body.getPhone();
                ((TextView) findViewById(R.id.instiName)).setText(body.getName());
                ((TextView) findViewById(R.id.instiPhone)).setText(body.getPhone());
                ((TextView) findViewById(R.id.instiEmail)).setText(body.getEmail());
                ((TextView) findViewById(R.id.instiAddress)).setText(body.getAddress());
                ((TextView) findViewById(R.id.instiAbout)).setText(body.getAbout());
                // The logo is stored as a file name appended to the upload path; with no name no
                // load is started and the view is left as it is.
                if (!TextUtils.isEmpty(body.getLogo())) {
                    Picasso.get().load("https://cdn.example/my/uploads/institute/" + body.getLogo())
                            .into((CircleImageView) findViewById(R.id.instiLogo), null);
                }
            }

            @Override
            public void onFailure(Call<InstituteResponse> call, Throwable t) {
                finish();
                startActivity(new Intent(InstituteProfile.this, ConnectionFail.class));
            }
        });
    }

    public void onClickCall(View view) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
        }
    }

    public void onClickBack(View view) {
        finish();
    }
}

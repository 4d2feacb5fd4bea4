/*
 * Fetches the notifications for the stored user and institute and adds one inflated row per item
 * to a plain linear layout. On opening it zeroes the stored unread count and sets RESULT_OK before
 * any reply, so the caller can refresh its badge even if the fetch fails. An empty or unsuccessful
 * reply shows the empty text. A network error closes the screen and opens ConnectionFail.
 */
package com.alsavia.pscpegasus.Home.Notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Result;
import com.alsavia.pscpegasus.Model.NotificationResponse;
import com.alsavia.pscpegasus.R;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notifications. Opening the list marks them read: the unread count Home shows is reset.
 */
public class Notifications extends BaseActivity {
    public LinearLayout listLayout;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        listLayout = findViewById(R.id.notifList);
        emptyText = findViewById(R.id.emptyTV);
        // The count is cleared on open, not after the list loads, so the notifications count as
        // read even when none are shown.
        getSharedPreferences("notif", MODE_PRIVATE).edit().putInt("count", 0).apply();
        setResult(RESULT_OK);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.getNotifications("YOUR_API_KEY", prefs.getInt("user_id", 0), prefs.getInt("institute_id", 0))
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        NotificationResponse body = response.body();
                        // A null body, a false status, a null list and an empty list all end the
                        // same way: only the empty message is shown.
                        if (body == null || !body.isStatus() || body.getResult() == null || body.getResult().isEmpty()) {
                            emptyText.setVisibility(View.VISIBLE);
                            return;
                        }
                        for (Myinsti_Notif_Result item : body.getResult()) {
                            // Inflating with the parent but without attaching gives the row its
                            // layout parameters; addView below then attaches it.
                            View row = LayoutInflater.from(Notifications.this).inflate(R.layout.notification_item, listLayout, false);
                            ((TextView) row.findViewById(R.id.notifTitle)).setText(item.getTitle());
                            ((TextView) row.findViewById(R.id.notifDescription)).setText(item.getDescription());
                            ((TextView) row.findViewById(R.id.notifDate)).setText(item.getDate());
                            // Rows are added in the order the server lists them.
                            listLayout.addView(row);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        finish();
                        startActivity(new Intent(Notifications.this, ConnectionFail.class));
                    }
                });
    }

    public void onClickBack(View view) {
        finish();
    }
}

/*
 * Lists notifications for the signed-in user's institute in a vertical RecyclerView. onCreate
 * creates the presenter, attaches an empty NotificationAdapter, and then sends the notification
 * request with the institute id stored in private preferences. The response goes to a
 * NotificationCallback that holds the presenter and this activity as its
 * NotificationPresenter.NotificationListener, so the list is filled through that listener.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.ui.sidemenu.myinstitute.notifications.NotificationAdapter;
import app.home.loader.ui.sidemenu.myinstitute.notifications.NotificationCallback;
import app.home.loader.ui.sidemenu.myinstitute.notifications.NotificationPresenter;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Myinsti_Notifications extends BaseActivity implements NotificationPresenter.NotificationListener {
    public NotificationAdapter notificationAdapter;
    public Myinsti_Notif_Result notificationResult;
    public NotificationPresenter notificationPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__notifications);

        // Created before the request, because the callback built below receives it.
        notificationPresenter = new NotificationPresenter();

        notificationResult = new Myinsti_Notif_Result();

        // Starts empty, so the list can be shown before the request returns.
        notificationAdapter = new NotificationAdapter(new ArrayList<>(), this);

        RecyclerView recyclerView = findViewById(R.id.notifRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(notificationAdapter);

        // Uses the signed-in user's institute id, as the gallery screen does.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        // An institute id of 0, the default when none is stored, is sent unchanged; enqueue hands
        // the call off so onCreate returns at once.
        ApiClient.getClient().create(ApiService.class).getInstituteNotification("YOUR_API_KEY", instituteId)
                .enqueue(new NotificationCallback(notificationPresenter, this));
    }

    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickMyinstitute(View view) {
        finish();
    }

}

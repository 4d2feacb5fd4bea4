/*
 * Requests today's live-class links for the stored institute and shows them in a vertical list.
 * The adapter starts empty. The reply is passed to LiveClassResponseCallback together with
 * LiveClassRequests and this screen as its load listener.
 */
package com.alsavia.pscpegasus.Home.LiveClass;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.LiveClassResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.liveclass.LiveClassAdapter;
import app.liveclass.LiveClassRequests;
import app.liveclass.LiveClassResponseCallback;
import app.network.ApiClient;
import app.network.ApiService;

/**
 * Today's live classes of the user's institute, each counting down to its start or end.
 */
public class ClassNew extends BaseActivity implements LiveClassRequests.LiveClassLoadListener {
    public LiveClassAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_new);
        // The list is attached before the request so the recycler has an adapter from the first
        // layout pass.
        adapter = new LiveClassAdapter(this, new ArrayList<LiveClassResult>());
        RecyclerView recyclerView = findViewById(R.id.liveClassRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // A missing institute id is read as 0 and still sent.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.getTodayLink("YOUR_API_KEY", instituteId).enqueue(new LiveClassResponseCallback(new LiveClassRequests(), this));
    }

    public void onClickBack(View view) {
        finish();
    }
}

/*
 * Loads the list of app updates from the server and shows it in a vertical list. The screen starts
 * with an empty adapter and a visible progress bar. It then hands the request to
 * UpdateHistoryCallback, with the presenter and this activity as the view. A failure reaches
 * onError, which replaces this screen with the connection-failure screen.
 */
package com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.updates.UpdateAdapter;
import app.updates.UpdateHistoryCallback;
import app.updates.UpdateHistoryContract;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class UpdateHistory extends BaseActivity implements UpdateHistoryContract.View {

    public UpdateHistoryContract presenter;
    public UpdateAdapter adapter;
    public CircularProgressBar progressBar;

    public void onClickHome(View v){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_history);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        RecyclerView updateRV = findViewById(R.id.updatesRV);
        updateRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list starts empty so the RecyclerView has an adapter before any data arrives.
        adapter = new UpdateAdapter(this,new ArrayList<>());
        updateRV.setAdapter(adapter);
        presenter = new UpdateHistoryContract();
        progressBar.setVisibility(View.VISIBLE);
        // The callback fills the adapter or reports a failure back to this activity
        ApiClient.getInstance().create(ApiService.class).getUpdatesList("YOUR_API_KEY", 0).enqueue(new UpdateHistoryCallback(presenter, this));
    }

    /**
     * Hides the progress bar and closes this screen, so Back does not return to the empty list,
     * then opens ConnectionFail. The msg text is not shown to the user.
     */
    public void onError(String msg) {
        progressBar.setVisibility(View.GONE);
        finish ();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}

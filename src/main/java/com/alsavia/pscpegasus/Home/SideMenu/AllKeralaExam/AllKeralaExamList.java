/*
 * Shows the all-Kerala exam list for the saved user. onCreate binds an empty adapter to a vertical
 * RecyclerView, then reads the user and institute IDs from shared preferences and starts the
 * exam-list request. The Retrofit call runs asynchronously, and its result goes to an
 * ExamListCallback built from the presenter and this activity, so rows appear only after onCreate
 * has returned.
 */
package com.alsavia.pscpegasus.Home.SideMenu.AllKeralaExam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.screens.sidemenu.allexams.ExamListAdapter;
import app.base.core.screens.sidemenu.allexams.ExamListCallback;
import app.base.core.screens.sidemenu.allexams.ExamPresenter;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.Model.AllKeralaExamResponse;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import retrofit2.Call;

public class AllKeralaExamList extends AppCompatActivity implements ExamPresenter.ExamView {

    public RelativeLayout loadSpinner;
    public ExamListAdapter adapter;
    public ExamPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_kerala_exam_list);


        loadSpinner = findViewById(R.id.loadSpinner);

        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // data arrives.
        adapter = new ExamListAdapter(new ArrayList<>(), this);
        presenter = new ExamPresenter();

        RecyclerView recyclerView = findViewById(R.id.examListRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both IDs fall back to 0 when nothing is stored under these keys, and that 0 is then sent
        // in the request unchanged.
        int institute_id = preferences.getInt("institute_id", 0);
        int user_id = preferences.getInt("user_id", 0);

        Call<AllKeralaExamResponse> call = ApiClient.getClient().create(ApiService.class)
                .getTodayExamListAllKerala("YOUR_API_KEY", user_id, institute_id);
        Log.e("TAG", "getPscExamList: u: " + user_id + " i: " + institute_id);
        // enqueue returns at once; the presenter and this view are handed to the callback so the
        // response can reach the screen later.
        call.enqueue(new ExamListCallback(presenter, this));



    }

    /**
     * Back button handler; finishing returns to the screen that started this one.
     */
    public void onClickBack(View v) {
        finish();
    }
}

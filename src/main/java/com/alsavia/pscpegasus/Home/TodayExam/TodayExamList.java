/*
 * Lists today's exams for the stored user and institute, and for each tapped row decides whether
 * to open the exam, its result history or a not-yet-open notice. The list is fetched again on
 * every onResume, so a just-finished exam shows its new state on return. Rows come from
 * ExamRowAdapter, whose open hook is routed back to open here. A network error closes the screen
 * and opens ConnectionFail; an unusable reply shows an empty list.
 */
package com.alsavia.pscpegasus.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.Model.TExamListResponse;
import com.alsavia.pscpegasus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.base.core.screens.sidemenu.allexams.ExamRowAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's exams of the user's institute. An open exam starts TodayExamPage, a finished one shows
 * the user's result, one not yet open tells when it opens.
 */
public class TodayExamList extends BaseActivity {

    /**
     * Day.month.year, a comma, then 24-hour time with seconds; the English locale keeps parsing
     * independent of the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.ENGLISH);

    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;
    public TextView emptyText;
    public ExamAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_list);
        progressBar = findViewById(R.id.circularProgressBar);
        emptyText = findViewById(R.id.emptyText);
        recyclerView = findViewById(R.id.todayExamRV);
        adapter = new ExamAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Refetching here rather than in onCreate refreshes the list after returning from an exam;
        // the progress ring shows until each reply.
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        ApiClient.getClient().create(ApiService.class)
                .getTodayExamList("YOUR_API_KEY", preferences.getInt("user_id", 0), preferences.getInt("institute_id", 0))
                .enqueue(new Callback<TExamListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TExamListResponse> call, @NonNull Response<TExamListResponse> response) {
                        // The ring is hidden before the body is checked, so it goes away on an
                        // empty reply too.
                        progressBar.setVisibility(View.GONE);
                        TExamListResponse res = response.body();
                        // A null body, a false status or a null list becomes an empty list, so the
                        // adapter gets a list it can size and the empty text shows.
                        adapter.exams = res != null && res.isStatus() && res.getResult() != null ? res.getResult() : new ArrayList<PscExamResult>();
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(adapter.exams.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<TExamListResponse> call, @NonNull Throwable t) {
                        finish();
                        startActivity(new Intent(TodayExamList.this, ConnectionFail.class));
                    }
                });
    }

    public void onClickBack(View view) {
        finish();
    }

    public static Date parse(String text) {
        try {
            // Null text and text that does not fit DATE_FORMAT both give null instead of an
            // exception.
            return text == null ? null : DATE_FORMAT.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public void open(PscExamResult exam) {
        // Only the sign of the state is used: below 0 the exam has not opened, above 0 it is over,
        // and 0 means it is open now.
        int state = ExamRowAdapter.state(exam);
        if (state < 0) {
            Toast.makeText(this, "This exam starts at " + exam.getDateTime(), Toast.LENGTH_LONG).show();
        } else if (state > 0) {
            Intent intent = new Intent(this, TodaysExam_History.class);
            // History takes the id as a string, while TodayExamPage below takes it as an int.
            intent.putExtra("exam_id", String.valueOf(exam.getId()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TodayExamPage.class);
            intent.putExtra("exam_id", exam.getId());
            intent.putExtra("exam_name", exam.getName());
            intent.putExtra("total_ques", exam.getTotal_ques());
            intent.putExtra("total_mark", exam.getTotal_mark());
            intent.putExtra("duration", exam.getDuration());
            intent.putExtra("end_time", exam.getEndtime());
            // exam_type 1 is sent for every exam started from this list.
            intent.putExtra("exam_type", 1);
            startActivity(intent);
        }
    }

    /**
     * Binds rows through ExamRowAdapter and hands each tapped exam to the owning screen's open.
     */
    public static class ExamAdapter extends ExamRowAdapter {
        public final TodayExamList activity;

        public ExamAdapter(TodayExamList activity, List<PscExamResult> exams) {
            super(exams);
            this.activity = activity;
        }

        @Override
        public void open(PscExamResult exam) {
            activity.open(exam);
        }
    }
}

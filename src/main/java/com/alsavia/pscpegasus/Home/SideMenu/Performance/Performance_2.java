/*
 * Shows performance results for one exam category over a daily, weekly or monthly period. onCreate
 * reads the category from the "ptype" extra and the user id from shared preferences, marks the
 * window secure, selects the daily tab and asks PerformanceLoader for data, passing this activity
 * as the PerformanceView that receives the result. Each tab tap stores the new period, shows the
 * progress bar, issues a fresh load with the same user and category, and moves the indicator so
 * exactly one of the three is visible.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Performance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.home.loader.feature.sidemenu.performance.PerformanceLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.Performance_ParentWise;
import com.alsavia.pscpegasus.Model.Performance_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Shows performance for one exam type over a chosen period; PerformanceLoader reports back through
 * the PerformanceView interface.
 */
public class Performance_2 extends BaseActivity implements PerformanceLoader.PerformanceView {
    public LinearLayout dailyLayout, weeklyLayout, monthlyLayout;
    public FrameLayout contentFrame;
    public CircularProgressBar progressBar;
    public int userId;
    /**
     * Period code passed to the loader: 1 daily, 2 weekly, 3 monthly; it starts at 1 so the first
     * load matches the daily indicator shown in onCreate. examType keeps the ptype sent by
     * PerformanceFirst.
     */
    public int selectedPeriod=1, examType;
    /**
     * One loader instance serves every request from this screen; each tap calls it again instead
     * of creating a new one.
     */
    public PerformanceLoader dataLoader;
    public View dailyIndicator, weeklyIndicator, monthlyIndicator;
    public Performance_Result performanceResult;
    public ArrayList<Performance_ParentWise> parentWiseList;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_2);
        contentFrame = findViewById(R.id.frameLayout);
        progressBar = findViewById(R.id.circularProgressBar);
        dailyLayout = findViewById(R.id.daily);
        weeklyLayout = findViewById(R.id.weekly);
        monthlyLayout = findViewById(R.id.monthly);
        dailyIndicator = findViewById(R.id.dailyV);
        weeklyIndicator = findViewById(R.id.weeklyV);
        monthlyIndicator = findViewById(R.id.monthlyV);
        dataLoader = new PerformanceLoader();
        parentWiseList = new ArrayList();
        performanceResult = new Performance_Result();
        //fetch type from parent activity
        Intent intent = getIntent();
        // Defaults to 0, the code PerformanceFirst sends for all categories, when the extra is
        // absent.
        examType = intent.getIntExtra("ptype", 0);
        //fetch user id
        SharedPreferences preferences;
        preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no user id is stored; unlike ExamList, the load below is still
        // issued with that value.
        userId = preferences.getInt("user_id", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The status bar takes the scert_green colour from resources, matching this screen's
        // theme.
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.scert_green));
        //hide indicator views
        dailyIndicator.setVisibility(View.INVISIBLE);
        weeklyIndicator.setVisibility(View.INVISIBLE);
        monthlyIndicator.setVisibility(View.INVISIBLE);
        //show current period indicator
        dailyIndicator.setVisibility(View.VISIBLE);
        weeklyIndicator.setVisibility(View.INVISIBLE);
        monthlyIndicator.setVisibility(View.INVISIBLE);
        //setup click listeners
        dailyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPeriod = 1;
                // The spinner is made visible before each request so the user sees that new data
                // is on its way.
                progressBar.setVisibility(View.VISIBLE);
                // A request goes out on every tap, including a tap on the tab that is already
                // selected.
                dataLoader.loadPerformance(Performance_2.this, userId, selectedPeriod, examType);
                //show current period indicator
                dailyIndicator.setVisibility(View.VISIBLE);
                weeklyIndicator.setVisibility(View.INVISIBLE);
                monthlyIndicator.setVisibility(View.INVISIBLE);
            }
        });

        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPeriod = 2;
                progressBar.setVisibility(View.VISIBLE);
                // Example: tapping weekly after arriving with ptype 2 calls loadPerformance(this,
                // userId, 2, 2), the first 2 being the period and the second the category.
                dataLoader.loadPerformance(Performance_2.this, userId, selectedPeriod, examType);
                //show current period indicator
                dailyIndicator.setVisibility(View.INVISIBLE);
                weeklyIndicator.setVisibility(View.VISIBLE);
                monthlyIndicator.setVisibility(View.INVISIBLE);
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPeriod = 3;
                progressBar.setVisibility(View.VISIBLE);
                dataLoader.loadPerformance(Performance_2.this, userId, selectedPeriod, examType);
                //show current period indicator
                dailyIndicator.setVisibility(View.INVISIBLE);
                weeklyIndicator.setVisibility(View.INVISIBLE);
                monthlyIndicator.setVisibility(View.VISIBLE);
            }
        });
        //fetch data through the loader
        progressBar.setVisibility(View.VISIBLE);
        // The initial period-1 load runs after the listeners are set, so the screen fetches data
        // even if no tab is ever tapped.
        dataLoader.loadPerformance(Performance_2.this, userId, selectedPeriod, examType);
    }
}

/*
 * Hosts daily, weekly and monthly performance fragments in one container and switches between them
 * when one of three tabs is tapped. onCreate inflates the layout, marks the window secure, puts a
 * daily fragment in R.id.frameLayout first, then wires each tab to switchFragment, which swaps the
 * fragment held by that container.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Performance;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.home.loader.feature.sidemenu.performance.daily.DailyPerformanceFragment;
import app.home.loader.feature.sidemenu.performance.monthly.MonthlyPerformanceFragment;
import app.home.loader.feature.sidemenu.performance.weekly.WeeklyPerformanceFragment;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Performance extends BaseActivity {

    public LinearLayout dailyLayout, weeklyLayout, monthlyLayout;
    public FrameLayout contentFrame;

    /**
     * Uses replace, so whatever fragment sits in R.id.frameLayout is removed before the new one is
     * added; no back-stack entry is added, so Back leaves the activity instead of returning to the
     * previous tab.
     */
    public static void switchFragment(Performance activity, Fragment fragment) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //fetch ids
        contentFrame = findViewById(R.id.frameLayout);
        dailyLayout = findViewById(R.id.daily);
        weeklyLayout = findViewById(R.id.weekly);
        monthlyLayout = findViewById(R.id.monthly);
        // Daily is the default view; the same replace as switchFragment fills the empty container
        // before any tab is tapped.
        DailyPerformanceFragment dailyFragment = new DailyPerformanceFragment();
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, dailyFragment);
        transaction.commit();

        dailyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh fragment instance, so tapping the tab already shown
                // reloads it rather than reusing the current one.
                switchFragment(Performance.this, new DailyPerformanceFragment());
            }
        });

        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFragment(Performance.this, new WeeklyPerformanceFragment());
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFragment(Performance.this, new MonthlyPerformanceFragment());
            }
        });
    }
    /**
     * Closes this screen and returns to the activity that launched it.
     */
    public void onClickHome(View view) {
        finish();
    }
}

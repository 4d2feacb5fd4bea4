/*
 * Builds the institute home screen from contact and logo views, a banner pager with tab
 * indicators, a horizontal current-affairs strip, a three-column menu grid and a horizontal news
 * strip. The current-affairs, banner and news adapters start with empty lists. The only request is
 * the getInstituteHome call at the end of onCreate, which InstituteSubscriber answers to the
 * presenter and to this activity as its MyInstituteView. The menu grid is filled locally from five
 * fixed items. Click handlers either close the screen or open PageNotFound.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.main.core.home.sidemenu.myinstitute.BannerAdapter;
import app.main.core.home.sidemenu.myinstitute.InstituteSubscriber;
import app.main.core.home.sidemenu.myinstitute.MyInstitutePresenter;
import app.main.core.home.sidemenu.myinstitute.currentaffair.CurrentAffairAdapter;
import app.main.core.home.sidemenu.myinstitute.menu.MenuAdapter;
import app.main.core.home.sidemenu.myinstitute.menu.MenuItem;
import app.main.core.home.sidemenu.myinstitute.news.NewsAdapter;
import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.MyInsti_Banner;
import com.alsavia.pscpegasus.Model.MyInsti_CurrentAffair;
import com.alsavia.pscpegasus.Model.MyInsti_News;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Myinstitute extends BaseActivity implements MyInstitutePresenter.MyInstituteView{

    public CircleImageView logoView;
    public TextView phoneView;
    public TextView mailView;
    public TextView nameView;
    public BannerAdapter bannerAdapter;
    public CurrentAffairAdapter currentAffairAdapter;
    public NewsAdapter newsAdapter;

    public String instituteText1;
    public String instituteText2;
    public String instituteText3;
    public String instituteText4;

    public MyInstitutePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinstitute);

        presenter = new MyInstitutePresenter();

        phoneView = findViewById(R.id.instiPhone);
        mailView = findViewById(R.id.instiMail);
        nameView = findViewById(R.id.instiName);

        logoView = findViewById(R.id.instiLogo);

        FloatingActionButton fab = findViewById(R.id.fab_btn);
        // Zero elevation removes the button's default shadow.
        fab.setElevation(0);

        // Keeps this screen's content out of screenshots and off insecure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        RecyclerView currentRV = findViewById(R.id.myinsti_currentRV);
        currentRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        currentAffairAdapter = new CurrentAffairAdapter(new ArrayList<MyInsti_CurrentAffair>(), this);
        currentRV.setAdapter(currentAffairAdapter);

        bannerAdapter = new BannerAdapter(this, new ArrayList<MyInsti_Banner>());
        ViewPager viewPager = findViewById(R.id.myinsti_pager);
        viewPager.setAdapter(bannerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Passing true makes the tabs rebuild whenever the banner adapter reports changed data, so
        // the indicator count follows the banners once they are loaded.
        tabLayout.setupWithViewPager(viewPager, true);

        RecyclerView gridRV = findViewById(R.id.myinsti_gridRV);
        gridRV.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Grid order follows list order at three per row, so the five entries fill one row and two
        // cells of the next. Each entry carries a numeric id, a background drawable and a label.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(1, R.drawable.service_bg1, "Today Exams"));
        items.add(new MenuItem(2, R.drawable.service_bg2, "Capsule"));
        items.add(new MenuItem(3, R.drawable.service_bg3, "Classes"));
        items.add(new MenuItem(4, R.drawable.service_bg4, "Gallery"));
        items.add(new MenuItem(5, R.drawable.service_bg5, "Notifications"));
        MenuAdapter menuAdapter = new MenuAdapter(items,this);
        gridRV.setAdapter(menuAdapter);

        RecyclerView newsRV = findViewById(R.id.myinsti_newsRV);
        newsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsAdapter = new NewsAdapter(new ArrayList<MyInsti_News>(),this);
        newsRV.setAdapter(newsAdapter);

        SharedPreferences userData = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = userData.getInt("user_id", 0);
        // Defaults to 0 when the key is absent and is sent to the server as is.
        int instituteId = userData.getInt("institute_id", 0);

        Log.e("TAG", "getInstitute: id:" + instituteId);
        // Enqueued last, after every view and adapter above has been created.
        ApiClient.getClient().create(ApiService.class).getInstituteHome("YOUR_API_KEY", instituteId).enqueue(new InstituteSubscriber(presenter, this));
    }

    /**
     * Finishes this screen and returns to the one that opened it.
     */
    public void onClickHome(View view){
        finish();
    }

    /**
     * Has the public void (View) shape that android:onClick layout attributes require; it opens
     * PageNotFound on top of this screen.
     */
    public void onClickPageNotFound(View view) {
        Intent intent = new Intent(Myinstitute.this, PageNotFound.class);
        startActivity(intent);
    }
}

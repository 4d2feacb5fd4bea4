/*
 * Sets up the home screen and keeps it in step with the data fetch, broadcasts and child screens.
 * onCreate finds the views, attaches empty adapters, starts the banner auto-slide timer and asks
 * HomeLoader for data, which reports back through the HomeView methods and these public fields.
 * The current affairs and news tabs share one recycler view, switched by reloadCurrentAffairs
 * through refreshRecyclerAdapter. A local "task" receiver runs between onResume and onPause, and
 * screens started for a result pick, by request code, whether home data is fetched again. The
 * window is marked secure, so screenshots are blocked.
 */
package com.alsavia.pscpegasus.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.home.loader.ForceUpdateDialog;
import app.home.loader.HomeBannerPagerAdapter;
import app.home.loader.HomeLoader;
import app.ui.main.home.achievements.AchievementsAdapter;
import app.ui.main.home.announcements.AnnouncementsAdapter;
import app.ui.main.home.currentaffairs.CurrentAffairAdapter;
import app.home.HomeGridAdapter;
import app.news.NewsAdapter;
import app.ui.main.home.profile.ProfileSaver;
import app.payment.PaymentDialog;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ComingSoon;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Help.Help;
import com.alsavia.pscpegasus.Home.InstituteProfile.InstituteProfile;
import com.alsavia.pscpegasus.Home.LDC.LDCSyllabus;
import com.alsavia.pscpegasus.Home.LiveClass.ClassNew;
import com.alsavia.pscpegasus.Home.Notifications.Notifications;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.Preliminary.PreliminarySubjects;
import com.alsavia.pscpegasus.Home.PreviousQuestions.PQLevels;
import com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestions;
import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer;
import com.alsavia.pscpegasus.Home.SCERT.SCERT;
import com.alsavia.pscpegasus.Home.Search.Search;
import com.alsavia.pscpegasus.Home.SideMenu.AllKeralaExam.AllKeralaExamList;
import com.alsavia.pscpegasus.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.pscpegasus.Home.SideMenu.ExamHistory.ExamHistory;
import com.alsavia.pscpegasus.Home.SideMenu.ExpiredExam.ExpiredExamList;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.Home.SideMenu.Performance.Performance;
import com.alsavia.pscpegasus.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.pscpegasus.Home.SideMenu.RankList.ExamList;
import com.alsavia.pscpegasus.Home.SideMenu.Settings;
import com.alsavia.pscpegasus.Home.SideMenu.Subscriptions;
import com.alsavia.pscpegasus.Home.SideMenu.TermsAndPrivacy;
import com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.pscpegasus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamPage;
import com.alsavia.pscpegasus.Home.Videos.AudioVideoCategory;
import com.alsavia.pscpegasus.Home.Videos.VideosSub_1;
import com.alsavia.pscpegasus.Model.ExamStatusModel;
import com.alsavia.pscpegasus.Model.GridViewModel;
import com.alsavia.pscpegasus.Model.HomeCurrentAffairResult;
import com.alsavia.pscpegasus.Model.HomeNews;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen activity: shows banners, a menu grid, achievements, announcements and a shared
 * current affairs / news list, and routes to feature screens. Home data is fetched through
 * HomeLoader on create, on resume in PSC mode, on pull to refresh, and after some child screens
 * return.
 */
public class Home extends BaseActivity implements HomeLoader.HomeView {

    public TextView notifCountText;
    /**
     * Index of the next banner page to show: the auto-slide runnable advances it and the page
     * listener resets it from the visible page.
     */
    public int PageIndex = 0;
    public LinearLayout fetchDataLayout;
    public TextView instituteNameText, appNameText, logoText, sideUserName, sidePhone, countDownText, secondsText, newsTab, currentAffairsTab;
    /**
     * Number of banner pages the auto-slide cycles through before wrapping to page 0; static, so
     * it is shared by every Home instance.
     */
    public static int pageLoopLimit = 1;
    /**
     * Static flag; while set, onResume and a return from a REQUEST_CODE_PSC screen hide the
     * drawer, show the fetch layout and reload home data.
     */
    public static boolean isPscMode = false;
    public CircleImageView instituteImage, sideProfileImage, bottomProfileImage, topProfileImage;
    public ImageButton sideCloseButton, menuButton, popupCloseButton;
    public DrawerLayout drawerLayout;
    public String pagerKey, newsCategory, currentCategory;
    public BottomSheetLayout bottomSheet;
    public ImageView logoImage, pscThumbImage;
    public ProgressBar roundProgress;
    public LinearLayout homeLayout, achievementsLayout, sideInstituteLayout, popupStartLayout, currentLayout, newsLayout;
    public FrameLayout frameLayout;
    public RelativeLayout pscExamLayout;
    public CardView pscCard;
    public View currentIndicator, newsIndicator;
    public Timer timer;
    public Button startButton;
    public CountDownTimer examCountdown;
    public CircularProgressBar progressBar;

    /**
     * Screen to open next; starts as Practice_2 and becomes TodayExamPage once a district is
     * picked in openTodayExam.
     */
    public Intent nextIntent;
    /**
     * Compared against 9 in showRetryDialogIfNeeded; this class only initialises it.
     */
    public int retryCount = 0;
    public static ExamStatusModel examStatus;
    public List<HomeCurrentAffairResult> currentAffairs;
    public List<HomeNews> newsList;
    /**
     * reloadCurrentAffairs picks which list refreshRecyclerAdapter shows; it starts true to match
     * the tab styled as selected in onCreate. reloadNewsShow, while true, stops a return from
     * ConnectionFail from reloading.
     */
    public boolean reloadNewsShow = false, reloadCurrentAffairs = true;
    public int districtId;

    public int cId;
    public String InstiContact, address;

    public int userId, instituteId;

    public HomeBannerPagerAdapter pagerAdapter;
    public AchievementsAdapter achievementsAdapter;
    public NewsAdapter newsAdapter;
    public CurrentAffairAdapter currentAdapter;
    public AnnouncementsAdapter announcementsAdapter;
    public RecyclerView currentRecyclerView;

    public HomeLoader dataLoader;
    public String userName;
    public String userNumber;
    public String Email;
    public String profileImage;

    public LinearLayout examPopupLayout = null;
    public boolean examPopupShown = false;

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which child
     * screen returned.
     */
    private static final int REQUEST_CODE_TODAY_EXAMS = 65;
    private static final int REQUEST_CODE_NOTIFICATIONS = 114;
    private static final int REQUEST_CODE_CONNECTION_FAIL = 14;
    public static final int REQUEST_CODE_PSC = 443;

    /**
     * Listens for local "task" broadcasts: type 4 refreshes the notification badge, and type 9
     * logs out when the stored token differs from the token this screen was launched with.
     */
    public final BroadcastReceiver notifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "type" extra are ignored, so the default 0 below is never seen
            // as a real type.
            if (!intent.hasExtra("type"))
                return;
            int typ = intent.getIntExtra("type", 0);
            if (typ == 4) {
                updateNotifCount();
            } else if (typ == 9) {
                // With no "token" extra in the launch intent this is null, and the stored string
                // never equals null, so such a launch always logs out on a type 9 broadcast.
                String token= getIntent().getStringExtra("token");
                SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                if (!sharedPreferences.getString("token","").equals(token)) {
                    logout(true);
                }
            }
        }
    };
    public LinearLayout announcementsLayout;

    @Override
    public void onBackPressed() {
        // The exam popup, when open, takes the back press first; only when it is hidden does back
        // ask whether to close the app.
        if (examPopupLayout.getVisibility() == View.VISIBLE) {
            examPopupLayout.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home.this);
            alertDialog.setTitle("Exit");
            alertDialog.setMessage("Do you want to close " + this.getResources().getString(R.string.app_name));
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes every activity in this task, not just Home.
                    finishAffinity();
                }
            }).setNegativeButton("No", null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        fetchDataLayout = findViewById(R.id.fetchDataLyt);
        drawerLayout = findViewById(R.id.DrawerLayout);

        //Set Notification Count
        notifCountText = findViewById(R.id.notifCount);
        // The badge is filled from saved preferences right away, before any network data arrives.
        updateNotifCount();

        // Adapters start with empty lists; pull to refresh clears them and HomeLoader fills them.
        achievementsAdapter = new AchievementsAdapter(new ArrayList<>(), Home.this);
        // currentCategory and newsCategory are not assigned yet here, so these adapters receive
        // null for them.
        currentAdapter = new CurrentAffairAdapter(new ArrayList<>(), Home.this, currentCategory);
        announcementsAdapter = new AnnouncementsAdapter(new ArrayList<>(), Home.this);
        dataLoader = new HomeLoader();
        newsAdapter = new NewsAdapter(new ArrayList<>(), Home.this, newsCategory);

        // No adapter is attached to this view here; refreshRecyclerAdapter sets one whenever the
        // tab or its data changes.
        currentRecyclerView = findViewById(R.id.currentRV);
        currentRecyclerView.setLayoutManager(new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false));

        RecyclerView achievementsRecyclerView = findViewById(R.id.achievementsRV);
        achievementsRecyclerView.setLayoutManager(new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false));
        achievementsRecyclerView.setAdapter(achievementsAdapter);

        RecyclerView announcementsRecyclerView = findViewById(R.id.announcementsRV);
        announcementsRecyclerView.setLayoutManager(new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false));
        announcementsRecyclerView.setAdapter(announcementsAdapter);

        examPopupLayout = findViewById(R.id.layoutPopUpExam);


        sideInstituteLayout = findViewById(R.id.side_myinsti);
        sidePhone = findViewById(R.id.side_phone);
        sideUserName = findViewById(R.id.side_user_name);
        sideProfileImage = findViewById(R.id.side_profileimg);
        bottomProfileImage = findViewById(R.id.prof_img_bottom);

        appNameText = findViewById(R.id.appName);
        popupCloseButton = findViewById(R.id.popup_close);
        popupStartLayout = findViewById(R.id.popup_start);

        logoText = findViewById(R.id.logotext);
        logoImage = findViewById(R.id.logo);
        topProfileImage = findViewById(R.id.topProfile);

        homeLayout = findViewById(R.id.home);

        sideCloseButton = findViewById(R.id.side_close);
        menuButton = findViewById(R.id.menu);

        announcementsLayout = findViewById(R.id.announcementsMainLyt);
        newsTab = findViewById(R.id.newsTV);
        currentAffairsTab = findViewById(R.id.caTV);

        // Tapping home finishes this screen and starts it again with the same intent, so extras
        // such as the token carry over into a fresh load.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Home.this.finish();
                startActivity(getIntent());
            }
        });

        frameLayout = findViewById(R.id.frameLayout);
        currentLayout = findViewById(R.id.current);
        newsLayout = findViewById(R.id.news);

        //Indicator View
        currentIndicator = findViewById(R.id.currentV);
        newsIndicator = findViewById(R.id.newsV);

        // The initial tab styling marks current affairs as selected: bold, 14 and black, while
        // news is plain, 13 and gray; each tab click swaps these values.
        newsIndicator.setVisibility(View.GONE);
        currentIndicator.setVisibility(View.GONE);
        currentAffairsTab.setTypeface(Typeface.DEFAULT_BOLD);
        newsTab.setTypeface(Typeface.DEFAULT);
        newsTab.setTextSize(13);
        newsTab.setTextColor(Color.GRAY);
        currentAffairsTab.setTextSize(14);
        currentAffairsTab.setTextColor(Color.BLACK);

        newsLayout.setVisibility(View.VISIBLE);
        currentLayout.setVisibility(View.VISIBLE);

        achievementsLayout = findViewById(R.id.achievementsMainLyt);
        instituteNameText = findViewById(R.id.instituteName2);
        instituteImage = findViewById(R.id.institutePic);

        examNameText = findViewById(R.id.examName);
        pscExamLayout = findViewById(R.id.pscExamLyt);
        countDownText = findViewById(R.id.countDown);
        startButton = findViewById(R.id.startText);
        secondsText = findViewById(R.id.seconds);
        roundProgress = findViewById(R.id.round);
        bottomSheet = findViewById(R.id.bottomsheet);
        pscThumbImage = findViewById(R.id.pscThumb);
        pscCard = findViewById(R.id.pscCard);

        // Reset on every create so the popup state does not carry over from an earlier instance.
        examPopupShown = false;

        nextIntent = new Intent(Home.this, Practice_2.class);
        currentAffairsTab.setTypeface(Typeface.DEFAULT_BOLD);
        //News click
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches the shared list to news before restyling the tabs; the data is reused
                // from the fields and not fetched again.
                reloadCurrentAffairs = false;
                refreshRecyclerAdapter();

                newsIndicator.setVisibility(View.GONE);
                currentIndicator.setVisibility(View.GONE);
                newsTab.setTypeface(Typeface.DEFAULT_BOLD);
                currentAffairsTab.setTypeface(Typeface.DEFAULT);
                newsTab.setTextSize(14);
                newsTab.setTextColor(Color.BLACK);
                currentAffairsTab.setTextSize(13);
                currentAffairsTab.setTextColor(Color.GRAY);
            }
        });

        //Current Affair Click
        currentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reloadCurrentAffairs = true;
                refreshRecyclerAdapter();

                newsIndicator.setVisibility(View.GONE);
                currentIndicator.setVisibility(View.GONE);
                currentAffairsTab.setTypeface(Typeface.DEFAULT_BOLD);
                newsTab.setTypeface(Typeface.DEFAULT);
                newsTab.setTextSize(13);
                newsTab.setTextColor(Color.GRAY);
                currentAffairsTab.setTextSize(14);
                currentAffairsTab.setTextColor(Color.BLACK);
            }
        });

        // User and institute ids come from preferences saved earlier; missing keys give 0, which
        // is passed on to HomeLoader unchanged.
        SharedPreferences prf = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = prf.getInt("user_id", 0);
        instituteId = prf.getInt("institute_id", 0);


        //set statusBar color
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // The status bar is white, so from API 23 (M) the light status bar flag draws dark icons
        // that stay visible on it.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //initialise the pager
        pagerAdapter = new HomeBannerPagerAdapter(Home.this, new ArrayList<>(), pagerKey);

        //init the view pager
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        //init the tab layout
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tab layout becomes the page dots of the banner pager; true lets it follow adapter
        // changes when banners arrive.
        tabLayout.setupWithViewPager(viewPager, true);

        //auto slide start
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page after the last one. With pageLoopLimit 3 and PageIndex
                // starting at 0, runs show pages 0, 1 and 2, then PageIndex equals 3, is reset and
                // page 0 shows again.
                if (PageIndex == pageLoopLimit) {
                    PageIndex = 0;
                }
                viewPager.setCurrentItem(PageIndex++, true);
            }
        };

        //set pageChangeListener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling, by hand or by the runnable, resets the next index to the page after
                // the visible one, so after a manual swipe to page 1 the next tick shows page 2.
                PageIndex = position + 1;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // First tick at once, then every 8000 ms; the timer is cancelled in onDestroy.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 8000);

        RecyclerView recyclerView = findViewById(R.id.gridRV);
        // Three columns, so the twelve items below fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        sideCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Each item carries an id from 1 to 12 in display order, with its icon and label.
        ArrayList<GridViewModel> gridItems = new ArrayList<>();

        gridItems.add(new GridViewModel(1, R.drawable.guidance_today_exam_48, "Today's Exams"));
        gridItems.add(new GridViewModel(2, R.drawable.guidance_scert_48, "S C E R T"));
        gridItems.add(new GridViewModel(3, R.drawable.guidance_pq_48, "Previous Questions"));
        gridItems.add(new GridViewModel(4, R.drawable.guidance_capsule_48, "Capsule"));
        gridItems.add(new GridViewModel(5, R.drawable.guidance_practice_48, "OMR Exam Practice"));
        gridItems.add(new GridViewModel(6, R.drawable.guidance_qna_48, "Questions & Answers"));
        gridItems.add(new GridViewModel(7, R.drawable.guidance_ca_48, "Current Affairs"));
        gridItems.add(new GridViewModel(8, R.drawable.guidance_notes_48, "Notes"));
        gridItems.add(new GridViewModel(9, R.drawable.guidance_videos_48, "Videos"));
        gridItems.add(new GridViewModel(10, R.drawable.ic_baseline_headphones_36, "Audios"));

        gridItems.add(new GridViewModel(11, R.drawable.ranklist_36, "Rank List"));

        gridItems.add(new GridViewModel(12, R.drawable.materials_36_pragathi, "Materials"));

        recyclerView.setAdapter(new HomeGridAdapter(gridItems, Home.this));

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        sideCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Fetched after every view and adapter exists, since the loader writes into them through
        // this activity.
        loadHomeData();

        new ProfileSaver(this, userName, userNumber, Email, address);

        //pull down to refresh integration
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        // Refresh clears the adapters and fetches the home data again; HomeLoader.fill turns the
        // refresh spinner off.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                achievementsAdapter.clearAchievementsAdapter();
                currentAdapter.clearCurrentAffairAdapter();
                pagerAdapter.clearSlider();
                announcementsAdapter.clearAnnouncements();
                newsAdapter.clearNewslAdapter();
                loadHomeData();
            }
        });

    }

    /**
     * Stops the banner timer and the exam countdown, which would otherwise keep running for this
     * finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (examCountdown != null) {
            examCountdown.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifReceiver);
    }

    /**
     * Reads the saved count from the "notif" preferences; a count of 0 or less hides the badge
     * instead of showing zero.
     */
    public final void updateNotifCount() {
        SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
        int msgCount = sp.getInt("count", 0);

        if (msgCount > 0) {
            notifCountText.setVisibility(View.VISIBLE);
            notifCountText.setText(String.valueOf(msgCount));
        } else {
            notifCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so broadcasts reach this screen only while it is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(notifReceiver, new IntentFilter("task"));

        // Checked on each resume so the dialog reappears if the user leaves it and returns.
        showRetryDialogIfNeeded();
        if (isPscMode) {
            //refresh page
            fetchDataLayout.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            loadHomeData();
        }
    }

    /**
     * Builds a bottom sheet listing the districts from R.menu.districts_list and opens the today
     * exam popup for the chosen one. The items list is rebuilt by hand from the inflated menu:
     * hidden items are skipped, a submenu becomes a section with separators around it, and among
     * plain items a separator goes in wherever the group id changes.
     */
    public void showDistrictPicker() {
        MenuSheetView dialog = new MenuSheetView(Home.this, MenuSheetView.MenuType.LIST, "Choose district...",
                new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids d1..d14 are the district ids.
                        districtId = Integer.parseInt(getResources().getResourceEntryName(item.getItemId()).substring(1));
                        bottomSheet.dismissSheet();
                        openTodayExam();
                        return true;
                    }
                });
        SupportMenuInflater menuInflater = new SupportMenuInflater(dialog.getContext());
        menuInflater.inflate(R.menu.districts_list, dialog.menu);
        // Cleared first so the loop below is the only source of rows.
        dialog.items.clear();
        // Starts at 0, so a first plain item in group 0 gets no leading separator.
        int lastGroupId = 0;
        for (int i = 0; i < dialog.menu.size(); i++) {
            final MenuItem item = dialog.menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                SubMenu sub = item.getSubMenu();
                if (sub.hasVisibleItems()) {
                    if (dialog.menuType == MenuSheetView.MenuType.LIST) {
                        dialog.items.add(MenuSheetView.SheetMenuItem.SEPARATOR); // Section Header
                        if (!TextUtils.isEmpty(item.getTitle()))
                            dialog.items.add(new MenuSheetView.SheetMenuItem(item));
                    }
                    for (int groupSize = sub.size(), j = 0; j < groupSize; j++) {
                        MenuItem groupItem = sub.getItem(j);
                        if (!groupItem.isVisible()) {
                            continue;
                        }
                        dialog.items.add(new MenuSheetView.SheetMenuItem(groupItem));
                    }
                    // No footer separator after the final menu entry, so the sheet does not end in
                    // a blank divider.
                    if (dialog.menuType == MenuSheetView.MenuType.LIST && i != dialog.menu.size() - 1) {
                        dialog.items.add(MenuSheetView.SheetMenuItem.SEPARATOR); // Section Footer
                    }
                }
            } else {
                int groupId = item.getGroupId();
                if (groupId != lastGroupId && dialog.menuType == MenuSheetView.MenuType.LIST) {
                    dialog.items.add(MenuSheetView.SheetMenuItem.SEPARATOR);
                }
                MenuSheetView.SheetMenuItem model = new MenuSheetView.SheetMenuItem(item);
                dialog.items.add(model);
                lastGroupId = groupId;
            }
        }
        bottomSheet.showWithSheetView(dialog, null);
    }

    @Override
    public void registerTaskReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(notifReceiver, new IntentFilter("task"));
    }

    @Override
    public void unregisterTaskReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifReceiver);
    }

    /**
     * Shows the force update dialog once retryCount reaches 10 or more and reports whether it did;
     * returns false and shows nothing otherwise.
     */
    public final boolean showRetryDialogIfNeeded() {
        if (retryCount > 9) {
            new ForceUpdateDialog(this).show();
            return true;
        }
        return false;
    }

    /**
     * Opens the exam popup for the chosen district and saves the district under "psc_district_id";
     * apply writes in the background, so this method does not wait for the save.
     */
    public void openTodayExam() {
        nextIntent = new Intent(Home.this, TodayExamPage.class);
        examPopupLayout.setVisibility(View.VISIBLE);
        examPopupShown = true;
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("psc_district_id", districtId);
        editor.apply();
    }

    /**
     * The message argument is not passed on; ConnectionFail is started for a result so that its
     * return can trigger a reload.
     */
    public void showConnectionFail(String message) {
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivityForResult(intent, REQUEST_CODE_CONNECTION_FAIL);
    }


    /**
     * pscType goes to the next screen as the "type" extra; the buttons below pass 10, 12 and 13.
     */
    public void openPreliminarySubjects(int pscType) {
        Intent intent = new Intent(this, PreliminarySubjects.class);
        intent.putExtra("type", pscType);
        startActivityForResult(intent, REQUEST_CODE_PSC);
    }

    /**
     * Every reload path in this class goes through here with the ids read in onCreate.
     */
    public final void loadHomeData() {
        dataLoader.fetchHome(Home.this, userId, instituteId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are checked in order, so a return from ConnectionFail while reloadNewsShow is
        // true falls through to the later checks, matches none of them and only reaches the retry
        // dialog check.
        if (!reloadNewsShow && requestCode == REQUEST_CODE_CONNECTION_FAIL) {
            loadHomeData();
        } else if (requestCode == REQUEST_CODE_NOTIFICATIONS) {
            updateNotifCount();
        } else if (requestCode == REQUEST_CODE_PSC) {
            // Returning from a PSC screen reloads only in PSC mode; otherwise the current data
            // stays.
            if (isPscMode) {
                //refresh page
                fetchDataLayout.setVisibility(View.VISIBLE);
                drawerLayout.setVisibility(View.GONE);
                loadHomeData();
            }
        } else if (requestCode == REQUEST_CODE_TODAY_EXAMS) {
            // examCountdown is assumed to be set once a PSC exam countdown has started. It is not
            // null-checked here.
            examCountdown.cancel();
            // Both the exam layout and its outer container are hidden before the reload, so the
            // old exam is not shown while new data loads.
            pscExamLayout.setVisibility(View.GONE);
            findViewById(R.id.pscExamMainLyt).setVisibility(View.GONE);
            loadHomeData();

        }
        // Runs for every request code, including ones no branch above handles.
        showRetryDialogIfNeeded();
    }

    public TextView examNameText;

    public void onClickPreliminary(View view) {
        // Opens the same screen as openPreliminarySubjects but without a "type" extra.
        Intent intent = new Intent(this, PreliminarySubjects.class);
        startActivityForResult(intent, REQUEST_CODE_PSC);
    }

    public void onClickPreliminaryPlusTwo(View view) {
        openPreliminarySubjects(12);
    }

    public void onClickPreliminaryDegree(View view) {
        openPreliminarySubjects(13);
    }

    public void onClickPreliminaryTenth(View view) {
        openPreliminarySubjects(10);
    }

    /**
     * Hands the profile fields as extras; any that HomeLoader has not filled yet go over as null.
     */
    public void onClickProfile(View view) {
        Intent intent = new Intent(Home.this, Profile.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("phone", userNumber);
        intent.putExtra("email", Email);
        intent.putExtra("prof_image", profileImage);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    public void onClickStudyMaterials(View view) {
        startActivity(new Intent(Home.this, StudyMaterials.class));
    }

    public void onClickMaterial(View view) {
        startActivity(new Intent(Home.this, StudyMaterials.class));
    }

    public void onClickLive(View view) {
        startActivity(new Intent(Home.this, ClassNew.class));
    }

    public void onClickClass(View view) {
        startActivity(new Intent(Home.this, AudioVideoCategory.class));
    }


    public void onClickSettings(View view) {
        startActivity(new Intent(Home.this, Settings.class));
    }

    public void onClickRankList(View view) {
        startActivity(new Intent(Home.this, ExamList.class));
    }

    public void onClickMyInstitute(View view) {
        startActivity(new Intent(Home.this, Myinstitute.class));
    }

    public void onClickBookmarks(View view) {
        startActivity(new Intent(Home.this, Bookmark_1.class));
    }

    public void onClickExamHistory(View view) {
        startActivity(new Intent(Home.this, ExamHistory.class));
    }

    public void onClickPerformance(View view) {
        startActivity(new Intent(Home.this, PerformanceFirst.class));
    }

    public void onClickPerformanceOverview(View view) {
        startActivity(new Intent(Home.this, Performance.class));
    }

    public void onClickExpiredExams(View view) {
        Intent intent = new Intent(Home.this, ExpiredExamList.class);
        // Passes on the token this screen was launched with; it is null if that intent had none.
        intent.putExtra("token", getIntent().getStringExtra("token"));
        startActivity(intent);
    }

    public void onClickAllKeralaExams(View view) {
        startActivity(new Intent(Home.this, AllKeralaExamList.class));
    }

    public void onClickScertClasses(View view) {
        Intent intent = new Intent(Home.this, SCERT.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void onClickQuestionLevels(View view) {
        Intent intent = new Intent(Home.this, QuestionAnswer.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    public void onClickPreviousQuestions(View view) {
        startActivity(new Intent(Home.this, PreviousQuestions.class));
    }

    public void onClickVideoLibrary(View view) {
        Intent intent = new Intent(Home.this, VideosSub_1.class);
        intent.putExtra("type", 9);
        startActivity(intent);
    }

    public void onClickSubscriptions(View view) {
        startActivity(new Intent(Home.this, Subscriptions.class));
    }

    public void onClickUpdateHistory(View view) {
        startActivity(new Intent(Home.this, UpdateHistory.class));
    }

    public void onClickHelp(View view) {
        startActivity(new Intent(Home.this, Help.class));
    }

    public void onClickTermsAndPrivacy(View view) {
        startActivity(new Intent(Home.this, TermsAndPrivacy.class));
    }

    public void onClickNotifications(View view) {
        startActivityForResult(new Intent(Home.this, Notifications.class), REQUEST_CODE_NOTIFICATIONS);
    }

    public void onClickInstiProfile(View view) {
        startActivity(new Intent(Home.this, InstituteProfile.class));
    }

    public void onClickComingSoon(View view) {
        startActivity(new Intent(Home.this, ComingSoon.class));
    }


    public void onClickPageNotFound(View view) {
        startActivity(new Intent(Home.this, PageNotFound.class));
    }

    /**
     * Search opens only when the saved payment status is exactly 1; any other value, including a
     * missing one (0), shows the payment dialog with the saved institute number, which may be
     * null.
     */
    public void onClickSearch(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        if (paymentStatus == 1) {
            startActivity(new Intent(Home.this, Search.class));
        } else {
            String instiContactNumber = sharedPreferences.getString("insti_number", null);
            new PaymentDialog(this, instiContactNumber).show();
        }
    }

    public void onClickPqExamPaper(View view) {
        Intent intent = new Intent(Home.this, PQLevels.class);
        intent.putExtra("id", 1);
        intent.putExtra("isPractice", true);
        startActivity(intent);
    }

    public void openLDCPage(View view) {
        Intent intent = new Intent(this, LDCSyllabus.class);
        // LDC and LGS share one syllabus screen and differ only in the "pscType" extra; both
        // return under REQUEST_CODE_PSC.
        intent.putExtra("pscType", "ldc");
        startActivityForResult(intent, REQUEST_CODE_PSC);
    }

    public void openLGSPage(View view) {
        Intent intent = new Intent(this, LDCSyllabus.class);
        intent.putExtra("pscType", "lgs");
        startActivityForResult(intent, REQUEST_CODE_PSC);
    }

    public void onClickCallInstitute(View view) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed; without a contact number the tap does nothing.
        if (InstiContact != null) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", InstiContact, null)));
        }
    }

    /**
     * A new adapter is built on every call with an empty category, and a null list becomes an
     * empty one, so a switch before data arrives shows an empty list instead of failing.
     */
    public final void refreshRecyclerAdapter() {
        // Shows either the current affairs or the news list in the shared recycler view
        if (reloadCurrentAffairs) {
            List<HomeCurrentAffairResult> list = currentAffairs == null ? new ArrayList<>() : currentAffairs;
            currentRecyclerView.setAdapter(new CurrentAffairAdapter(list, this, ""));
        } else {
            List<HomeNews> list = newsList == null ? new ArrayList<>() : newsList;
            currentRecyclerView.setAdapter(new NewsAdapter(list, this, ""));
        }
    }

}

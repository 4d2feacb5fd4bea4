/*
 * Requests the home data for a user and institute and, on a good reply, spreads it over the Home
 * screen. It hides the loading views and sets the user and institute details and images. It stores
 * payment and institute values in shared preferences, refills the banner and list adapters, and
 * sets up the exam card with its countdown. It then wires the popup and thumbnail clicks and shows
 * at most one of the update, expired or expiring-soon dialogs. A failed or negative reply raises
 * Home's retryCount and shows a connection failure; a good one resets the count to zero.
 */
package app.home.loader;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.HomeCurrentAffairResult;
import com.alsavia.pscpegasus.Model.HomeNews;
import com.alsavia.pscpegasus.Model.HomeResponse;
import com.alsavia.pscpegasus.Model.HomeUser;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog.ExpireSoonDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.main.home.profile.ProfileSaver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

/**
 * Fetches the home data and fills Home with it: user and institute, banners, lists, the PSC exam
 * card and the dialogs the data calls for.
 */
public class HomeLoader {

    /**
     * Screen side of the loader: one call reports a failure message, the other redraws the list
     * adapters.
     */
    public interface HomeView {
        void showConnectionFail(String message);

        void refreshRecyclerAdapter();
    }

    public void fetchHome(final Home home, int userId, int instituteId) {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // The call is queued, so both callbacks run after the reply. On Android, Retrofit delivers
        // them on the main thread, which lets them change views directly.
        api.getHomeData("YOUR_API_KEY", userId, instituteId).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                HomeResponse body = response.body();
                // A missing body and a false status count as the same failure. The message falls
                // back to "No data" only when there is no body to read one from.
                if (body == null || !body.isStatus()) {
                    home.retryCount++;
                    home.showConnectionFail(body == null ? "No data" : body.getMessage());
                    return;
                }
                // A success resets the counter, so later failures count from zero again.
                home.retryCount = 0;
                fill(home, body);
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                home.retryCount++;
                home.showConnectionFail(t.getMessage());
            }
        });
    }

    /**
     * Expects a reply whose status has already been checked. Every list except the banners goes
     * through listOf, so a null list shows as empty instead of failing.
     */
    public void fill(Home home, HomeResponse response) {
        // The loading state turns into content: the spinner, the pull-to-refresh indicator and the
        // fetch layout are hidden, and the drawer is shown.
        home.progressBar.setVisibility(View.GONE);
        ((SwipeRefreshLayout) home.findViewById(R.id.pullToRefresh)).setRefreshing(false);
        home.fetchDataLayout.setVisibility(View.GONE);
        home.drawerLayout.setVisibility(View.VISIBLE);

        HomeUser user = response.getUser();
        // Without a user, Home's user fields keep their earlier values, and ProfileSaver below
        // still receives them.
        if (user != null) {
            home.userName = user.getName();
            home.userNumber = user.getMobile();
            home.Email = user.getEmail();
            home.address = user.getAddress();
            home.profileImage = user.getImage();
            home.sideUserName.setText(user.getName());
            home.sidePhone.setText(user.getMobile());
            // The same address serves all three profile images. loadImage skips each of them when
            // the image name is empty, so no request goes to the bare folder.
            String url = "https://learning-portal.example/my/uploads/student_reg/" + user.getImage();
            loadImage(url, user.getImage(), home.sideProfileImage);
            loadImage(url, user.getImage(), home.bottomProfileImage);
            loadImage(url, user.getImage(), home.topProfileImage);
        }
        home.InstiContact = response.getInstitute_contact();
        home.instituteNameText.setText(response.getInstitute_name());
        home.logoText.setText(response.getInstitute_name());
        String instiUrl = "https://cdn.example/my/uploads/institute/" + response.getInstitute_image();
        loadImage(instiUrl, response.getInstitute_image(), home.instituteImage);
        loadImage(instiUrl, response.getInstitute_image(), home.logoImage);

        // apply writes these values in the background. The reply's institute contact is stored
        // here and is also passed to ExpireSoonDialog below.
        SharedPreferences.Editor editor = home.getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
        editor.putInt("payment_status", response.getPayment_status());
        editor.putInt("ad_status", response.getAd_status());
        editor.putString("insti_number", response.getInstitute_contact());
        editor.putString("insti_name", response.getInstitute_name());
        editor.apply();
        new ProfileSaver(home, home.userName, home.userNumber, home.Email, home.address);

        // Static, so the value is shared by every Home instance, not just this one.
        Home.examStatus = response.getExam_status();

        if (response.getBanner() != null) {
            home.pagerAdapter.banners.clear();
            home.pagerAdapter.banners.addAll(response.getBanner());
            home.pagerAdapter.notifyDataSetChanged();
            // The limit is at least 1 even for an empty banner list: 0 banners gives 1, 4 banners
            // give 4.
            Home.pageLoopLimit = Math.max(1, response.getBanner().size());
        }
        home.achievementsAdapter.achievements = listOf(response.getAchievements());
        home.achievementsAdapter.notifyDataSetChanged();
        // Each section is hidden when its list is empty and shown otherwise.
        home.achievementsLayout.setVisibility(home.achievementsAdapter.achievements.isEmpty() ? View.GONE : View.VISIBLE);
        home.announcementsAdapter.announcements = listOf(response.getAnnouncements());
        home.announcementsAdapter.notifyDataSetChanged();
        home.announcementsLayout.setVisibility(home.announcementsAdapter.announcements.isEmpty() ? View.GONE : View.VISIBLE);

        List<HomeCurrentAffairResult> currentAffairs = listOf(response.getCurrent_affairs());
        // Sorting works on the copy made by listOf, so the reply's own list keeps its order. The
        // order comes from CurrentAffairDateComparator.
        Collections.sort(currentAffairs, new CurrentAffairDateComparator(home));
        home.currentAffairs = currentAffairs;
        home.newsList = listOf(response.getNews());
        // The adapter and Home now share one list object, so a later change through either is seen
        // by both.
        home.newsAdapter.newsList = home.newsList;
        home.refreshRecyclerAdapter();

        showPscExam(home, response);

        home.popupStartLayout.setOnClickListener(new PracticeExamClickListener(home, response));
        home.popupCloseButton.setOnClickListener(new DismissClickListener(home));
        home.pscThumbImage.setOnClickListener(new AllKeralaVideoClickListener(home, response));

        // Only the first matching case shows a dialog. A newer server app_version wins over
        // expiry, and expiry wins over the warning. The warning needs payment_status 1 and 0 to 7
        // days left: 3 days shows it, while 8 or -1 does not.
        if (response.getApp_version() > versionCode(home)) {
            new ForceUpdateDialog(home).show();
        } else if (response.getExpired() == 1) {
            new ExpiredUserDialog(home).show();
        } else if (response.getPayment_status() == 1 && response.getExpire_days() >= 0 && response.getExpire_days() <= 7) {
            new ExpireSoonDialog(home, response.getInstitute_contact()).show();
        }
    }

    /**
     * Starts the countdown to the exam start, or the running-exam countdown, or hides the card when
     * there is no exam left today.
     */
    public void showPscExam(Home home, HomeResponse response) {
        PscExamResult exam = response.getPscExam();
        View examMain = home.findViewById(R.id.pscExamMainLyt);
        // Any earlier countdown is cancelled first, so a refresh never leaves two timers writing
        // to the same card.
        if (home.examCountdown != null) {
            home.examCountdown.cancel();
        }
        if (exam == null || TextUtils.isEmpty(exam.getName())) {
            examMain.setVisibility(View.GONE);
            return;
        }
        // Parsing is strict, so an impossible date such as 31.02 fails instead of rolling over. A
        // missing time throws NullPointerException and is caught along with parse errors.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        sdf.setLenient(false);
        long start, end;
        try {
            start = sdf.parse(exam.getDateTime()).getTime();
            end = sdf.parse(exam.getDateTime2()).getTime();
        } catch (ParseException | NullPointerException e) {
            examMain.setVisibility(View.GONE);
            return;
        }
        long now = System.currentTimeMillis();
        // An exam whose end time has already passed hides the card.
        if (end <= now) {
            examMain.setVisibility(View.GONE);
            return;
        }
        examMain.setVisibility(View.VISIBLE);
        home.pscExamLayout.setVisibility(View.VISIBLE);
        home.examNameText.setText(exam.getName());
        // Before the start, the countdown runs to the start time. Between start and end, the start
        // button takes the exam background and the countdown runs to the end. For example, with a
        // start of 10:00, an end of 11:00 and now at 10:30, the ongoing countdown covers 30
        // minutes in 1000 ms ticks.
        if (now < start) {
            home.examCountdown = new ExamStartCountdown(home, start, 1000, new long[]{now}, exam).start();
        } else {
            home.startButton.setBackgroundResource(R.drawable.pscexam_start_exam_bg);
            home.examCountdown = new ExamOngoingCountdown(home, end, 1000, new long[]{now}).start();
        }
    }

    /**
     * Always returns a new list that callers can sort or change without touching the reply; null
     * gives an empty list.
     */
    public static <T> List<T> listOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /**
     * A null or empty name skips the load and leaves the view's current image.
     */
    public static void loadImage(String url, String name, ImageView imageView) {
        if (!TextUtils.isEmpty(name)) {
            Picasso.get().load(url).into(imageView, null);
        }
    }

    /**
     * Returns 0 when the package info can't be found, so any positive server version then shows
     * the update dialog.
     */
    public static int versionCode(Home home) {
        try {
            return home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

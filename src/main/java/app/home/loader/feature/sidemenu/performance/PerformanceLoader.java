/*
 * Requests performance totals for a user, period and exam type, and renders them into a
 * performance_content view. loadPerformance serves the Performance_2 screen: it stores the result
 * and a copied subject list on the screen, replaces the content frame's child with a fresh layout,
 * and fills it through show. A missing body, a false status or a null result takes the same path
 * as a transport failure, closing the screen for ConnectionFail. request and show are static, so
 * the period tabs can reuse the call and the rendering without a screen.
 */
package app.home.loader.feature.sidemenu.performance;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.SideMenu.Performance.Performance_2;
import com.alsavia.pscpegasus.Model.Performance_ParentWise;
import com.alsavia.pscpegasus.Model.Performance_Response;
import com.alsavia.pscpegasus.Model.Performance_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the user's performance for a period (1 daily, 2 weekly, 3 monthly) and exam type (0 all)
 * and shows it in the performance_content layout.
 */
public class PerformanceLoader {

    /** Marker for the Performance_2 screen; the loader works on its public fields. */
    public interface PerformanceView {
    }

    /**
     * Indexed by p_status 1 to 6; index 0 is the fallback for out-of-range codes and shows no
     * text.
     */
    public static final String[] LEVELS = {"", "Very Weak", "Weak", "Average", "Good", "Very Good", "Excellent"};
    /**
     * Parallel to LEVELS; the fallback index 0 reuses the very-poor colour.
     */
    public static final int[] LEVEL_COLORS = {R.color.perfo_vpoor, R.color.perfo_vpoor, R.color.perfo_poor, R.color.perfo_average,
            R.color.perfo_good, R.color.perfo_vgood, R.color.perfo_excellent};

    /**
     * Builds the call without enqueueing it, so the caller chooses the callback.
     */
    public static Call<Performance_Response> request(int userId, int period, int examType) {
        return ApiClient.getClient().create(ApiService.class).getPerformance("YOUR_API_KEY", userId, period, examType);
    }

    public void loadPerformance(PerformanceView view, int userId, int period, int examType) {
        // The marker argument must be a Performance_2, or this cast throws ClassCastException.
        final Performance_2 screen = (Performance_2) view;
        request(userId, period, examType).enqueue(new retrofit2.Callback<Performance_Response>() {
            @Override
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                // Hidden before the status check, so the spinner also goes away on the failure
                // path.
                screen.progressBar.setVisibility(View.GONE);
                Performance_Response body = response.body();
                if (body == null || !body.isStatus() || body.getResult() == null) {
                    // Calls this callback's own onFailure, so an empty answer and a network
                    // failure end the same way.
                    onFailure(call, new IllegalStateException("no performance"));
                    return;
                }
                screen.performanceResult = body.getResult();
                // Copied into a new list, or an empty one when the server sends none, so this
                // field is never null after a success.
                screen.parentWiseList = body.getParentwise() == null ? new ArrayList<Performance_ParentWise>()
                        : new ArrayList<>(body.getParentwise());
                // Clearing first keeps repeated loads from stacking several content views in the
                // frame.
                screen.contentFrame.removeAllViews();
                // attachToRoot is false so the view takes the frame's layout params but is added
                // explicitly on the next line.
                View content = LayoutInflater.from(screen).inflate(R.layout.performance_content, screen.contentFrame, false);
                screen.contentFrame.addView(content);
                show(content, screen.performanceResult, screen.parentWiseList);
            }

            @Override
            public void onFailure(Call<Performance_Response> call, Throwable t) {
                screen.finish();
                screen.startActivity(new Intent(screen, ConnectionFail.class));
            }
        });
    }

    /** Fills a performance_content view with the totals and one row per subject. */
    public static void show(View content, Performance_Result result, List<Performance_ParentWise> subjects) {
        TextView emptyText = content.findViewById(R.id.emptyText);
        View summary = content.findViewById(R.id.summaryLayout);
        // A null result or zero exams hides the summary and shows the message instead of a row of
        // zeros.
        if (result == null || result.getTotal_exams() == 0) {
            emptyText.setText("No exams attempted in this period");
            emptyText.setVisibility(View.VISIBLE);
            summary.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        summary.setVisibility(View.VISIBLE);
        ((TextView) content.findViewById(R.id.totalExams)).setText(String.valueOf(result.getTotal_exams()));
        ((TextView) content.findViewById(R.id.totalQuestions)).setText(String.valueOf(result.getTotal_qs()));
        ((TextView) content.findViewById(R.id.correctAnswer)).setText(String.valueOf(result.getCorrect()));
        ((TextView) content.findViewById(R.id.wrongAnswer)).setText(String.valueOf(result.getWrong()));
        ((TextView) content.findViewById(R.id.unanswered)).setText(String.valueOf(result.getSkip()));
        ((TextView) content.findViewById(R.id.yourScore)).setText(String.valueOf(result.getScore()));
        ((TextView) content.findViewById(R.id.averageTime)).setText(result.getAvg_time() + "s");
        level((TextView) content.findViewById(R.id.level), result.getP_status());
        LinearLayout subjectsLayout = content.findViewById(R.id.subjectsLayout);
        // Cleared before the null check, so rows from an earlier fill of the same view never
        // remain.
        subjectsLayout.removeAllViews();
        if (subjects == null) {
            return;
        }
        // One performance_subject_item row per subject, with text such as "40 questions: 25
        // correct, 10 wrong, 5 skipped. Mark 23".
        for (Performance_ParentWise subject : subjects) {
            View row = LayoutInflater.from(content.getContext()).inflate(R.layout.performance_subject_item, subjectsLayout, false);
            ((TextView) row.findViewById(R.id.subjectName)).setText(subject.getSubject());
            ((TextView) row.findViewById(R.id.subjectDetail)).setText(subject.getTotal_qs() + " questions: " + subject.getCorrect()
                    + " correct, " + subject.getWrong() + " wrong, " + subject.getSkip() + " skipped. Mark " + subject.getMark());
            level((TextView) row.findViewById(R.id.level), subject.getP_status());
            subjectsLayout.addView(row);
        }
    }

    public static void level(TextView view, int status) {
        // Codes outside 1 to 6, such as 0 or 7, fall back to index 0: empty text in the very-poor
        // colour.
        int i = status < 1 || status > 6 ? 0 : status;
        view.setText(LEVELS[i]);
        view.setTextColor(ContextCompat.getColor(view.getContext(), LEVEL_COLORS[i]));
    }
}

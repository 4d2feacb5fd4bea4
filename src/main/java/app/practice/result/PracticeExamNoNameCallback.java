/*
 * Handles the reply for the LDC or LGS paper the same way as the other practice callbacks, except
 * that the screen always gets an empty string as the exam name. Questions and exam id come from
 * the body when its status is true; otherwise, or on a transport failure, the activity finishes
 * and the connection failure page opens.
 */
package app.practice.result;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Model.PracticeExamResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeExamNoNameCallback implements Callback<PracticeExamResponse> {
    public final PracticeContract.PracticeView practiceView;


    /**
     * The view must be a Practice_2 activity, since each path casts it; the contract argument is
     * not stored.
     */
    public PracticeExamNoNameCallback(PracticeContract repository, PracticeContract.PracticeView view) {
        this.practiceView = view;
    }

    @Override
    public void onResponse(@NonNull Call<PracticeExamResponse> call, @NonNull Response<PracticeExamResponse> response) {
        PracticeExamResponse res = response.body();
        if (res != null) {
            if (res.getStatus()) {
                ((Practice_2) practiceView).showResults(res.getPracticeresults(), res.getExam_id(), "");
            } else {
                Practice_2 activity = (Practice_2) practiceView;
                activity.finish();
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        } else {
            Practice_2 activity = (Practice_2) practiceView;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(@NonNull Call<PracticeExamResponse> call, @NonNull Throwable t) {
        Practice_2 activity = (Practice_2) practiceView;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}

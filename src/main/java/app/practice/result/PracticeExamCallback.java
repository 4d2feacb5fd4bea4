/*
 * Handles the reply for a level-based practice paper. A reply with a body and a true status passes
 * its questions, exam id and exam name to the screen. A missing body, a false status or a
 * transport failure closes the screen and opens the connection failure page.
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

public class PracticeExamCallback implements Callback<PracticeExamResponse> {

    public final PracticeContract.PracticeView practiceView;

    /**
     * The contract argument is not kept; only the view is stored, and it must be a Practice_2
     * activity because every path casts it.
     */
    public PracticeExamCallback(PracticeContract repository, PracticeContract.PracticeView view) {
        this.practiceView = view;
    }

    @Override
    public void onResponse(@NonNull Call<PracticeExamResponse> call, @NonNull Response<PracticeExamResponse> response) {
        PracticeExamResponse res = response.body();
        if (res != null) {
            if (res.getStatus()) {
                ((Practice_2) practiceView).showResults(res.getPracticeresults(), res.getExam_id(), res.getExam_name());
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

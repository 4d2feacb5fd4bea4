/*
 * Delivers an exam history reply to the host TodaysExam_History screen. A body with a true status
 * is passed on to onHistoryLoaded as the subject rows, the history result and the whole response.
 * A missing body, a false status or a network failure closes the screen and opens ConnectionFail.
 */
package app.practice.summary;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.TExamHistory_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryResponseCallback implements Callback<TExamHistory_Response>{

    /**
     * Must be a TodaysExam_History instance, since every callback casts it to that class.
     */
    public final HistoryLoader.HistoryListener host;

    /**
     * The HistoryLoader argument is not stored.
     */
    public HistoryResponseCallback(HistoryLoader historyLoader, HistoryLoader.HistoryListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<TExamHistory_Response> call, Response<TExamHistory_Response> response) {
        final TExamHistory_Response mTExamHistory_response = response.body();

        // The null check comes first so isStatus is never called on a missing body.
        if (mTExamHistory_response != null && mTExamHistory_response.isStatus()) {

            ((TodaysExam_History) host).onHistoryLoaded(
                    mTExamHistory_response.getPracticeResult_parentwises() ,
                    mTExamHistory_response.gettExamHistory_result(),
                    mTExamHistory_response);

        } else {

            Activity activity = (TodaysExam_History) host;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<TExamHistory_Response> call, Throwable t) {
        Activity activity = (TodaysExam_History) host;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));

    }
}

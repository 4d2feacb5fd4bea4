/*
 * Fetches the questions a user left unanswered in one attempt and loads them into the list of the
 * screen passed in as the view. The view is an empty marker type that the callback casts to the
 * UnAnswered activity, so any other implementation throws ClassCastException when the reply
 * arrives. A good reply replaces the adapter's list and hides the progress bar; every other
 * outcome closes the screen and opens the connection failure page.
 */
package app.practice.result;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Practice.UnAnswered;
import com.alsavia.pscpegasus.Model.UnAnswered_Response;
import com.alsavia.pscpegasus.Model.WrongAns_Result;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamContract {

    public interface ExamView {
    }

    /**
     * Loads the questions left unanswered in an attempt and fills the UnAnswered screen's list.
     */
    public void getUnansweredList(final ExamView view, String result, String examId, boolean isPsc, int pscExamId, int userId) {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        (isPsc ? service.getPscSkippedList("YOUR_API_KEY", userId, result, pscExamId)
                : service.getQuestionSkippedList("YOUR_API_KEY", userId, result, examId)).enqueue(new Callback<UnAnswered_Response>() {
            @Override
            public void onResponse(@NonNull Call<UnAnswered_Response> call, @NonNull Response<UnAnswered_Response> response) {
                UnAnswered activity = (UnAnswered) view;
                UnAnswered_Response res = response.body();
                if (res != null && res.isStatus() && res.getResult() != null) {
                    activity.unansweredAdapter.results = new ArrayList<WrongAns_Result>(res.getResult());
                    activity.unansweredAdapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                } else {
                    // Calling onFailure directly sends a null body, a false status or a null
                    // result list down the same close-and-redirect path as a network error.
                    onFailure(call, new Exception("no list"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UnAnswered_Response> call, @NonNull Throwable t) {
                UnAnswered activity = (UnAnswered) view;
                activity.finish();
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        });
    }
}

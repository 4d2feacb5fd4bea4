/*
 * Fills the wrong-answers screen from the server reply, casting the view to the WrongAnswers
 * activity. A true status with a list replaces the adapter's data. A true status without a list
 * closes the screen and opens the not-found page. A false status, a null body or a transport
 * failure closes it and opens the connection failure page.
 */
package app.practice.result;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.Practice.WrongAnswers;
import com.alsavia.pscpegasus.Model.WrongAns_Response;
import com.alsavia.pscpegasus.Model.WrongAns_Result;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongAnswersCallback implements Callback<WrongAns_Response> {
    public final WrongAnswersContract.WrongAnswersView view;

    /**
     * The contract argument is not stored; only the view is kept for the casts.
     */
    public WrongAnswersCallback(WrongAnswersContract repository, WrongAnswersContract.WrongAnswersView view) {
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<WrongAns_Response> call, @NonNull Response<WrongAns_Response> response) {
        WrongAns_Response res = response.body();
        // A null body (for example a non-2xx response) is handled as a failure.
        if (res != null) {
            if (res.isStatus()) {
                List<WrongAns_Result> results = res.getWrongAns_results();
                WrongAnswers wrongAnswers = (WrongAnswers) view;
                if (results != null) {
                    WrongAnswersAdapter adapter = wrongAnswers.resultsAdapter;
                    // The cast requires the runtime list to be an ArrayList; any other List
                    // implementation throws ClassCastException here.
                    adapter.results = (ArrayList<WrongAns_Result>) results;
                    adapter.notifyDataSetChanged();
                } else {
                    wrongAnswers.finish();
                    wrongAnswers.startActivity(new Intent(wrongAnswers, PageNotFound.class));
                }
                // Runs on both true-status paths, including the one that has just called finish.
                wrongAnswers.progressBar.setVisibility(View.GONE);
            } else  {
                WrongAnswers wrongAnswers = (WrongAnswers)view;
                wrongAnswers.finish();
                wrongAnswers.startActivity(new Intent(wrongAnswers, ConnectionFail.class));
            }
        } else {
            // The exception created here only carries a message, so the log line reads "onFailure:
            // no body".
            onFailure(call, new Exception("no body"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<WrongAns_Response> call, @NonNull Throwable t) {
        // A transport failure closes this screen and opens the connection failure page.
        Log.d("TAG", "onFailure: " + t.getMessage());
        WrongAnswers wrongAnswers = (WrongAnswers) view;
        wrongAnswers.finish();
        wrongAnswers.startActivity(new Intent(wrongAnswers, ConnectionFail.class));
    }
}

package app.lannelio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.ViewUtils;
import com.google.gson.Gson;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LanneLio.LanneLio;
import com.alsavia.pscpegasus.Model.Related_Response;
import com.alsavia.pscpegasus.Model.Related_Result;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the adapter of the LanneLio screen from the response, or routes to an error screen.
 */
public class LanneLioResponseHandler implements Callback<Related_Response> {

    public final LanneLioContract.LanneLioListener view;

    /**
     * The repository argument is not stored; only the view is kept.
     */
    public LanneLioResponseHandler(LanneLioContract repository, LanneLioContract.LanneLioListener view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<Related_Response> call, Response<Related_Response> response) {
        Related_Response body = response.body();
        // A null body, as on an HTTP error, is taken as a failed connection.
        if (body != null) {
            if (body.isStatus()) {
                List<Related_Result> relatedResults = body.getRelated_results();
                // The listener must actually be a LanneLio activity, or this cast throws.
                LanneLio answers = (LanneLio) view;
                ViewUtils.log("onCreate: response: ", new Gson().toJson(body), "TAG");
                if (relatedResults != null) {
                    LanneLioAdapter adapter = answers.adapter;
                    // The cast needs the parsed list to be an ArrayList.
                    adapter.results = (ArrayList<Related_Result>) relatedResults;
                    adapter.notifyDataSetChanged();
                } else {
                    // Finishing before starting the new screen keeps this one off the back stack.
                    answers.finish();
                    answers.startActivity(new Intent(answers, PageNotFound.class));
                }
                answers.progressBar.setVisibility(View.GONE);
            } else {
                Activity activity = (LanneLio) view;
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        } else {
            onFailure(call, new IllegalStateException("no related answers"));
        }
    }

    @Override
    public void onFailure(Call<Related_Response> call, Throwable throwable) {
        ViewUtils.log("onFailure: ", throwable.getMessage(), "TAG");
        // A failed request closes this screen and opens ConnectionFail, as the other screens do.
        Activity activity = (LanneLio) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}

/*
 * Retrofit callback for one page of SCERT questions. It checks the body, then treats the view as
 * the SCERT_4 screen: it hides its progress bar and appends the page's rows to the screen's
 * adapter. Because ApiClient posts callbacks to the main thread, these UI calls run there.
 */
package app.main.data.home.subjects;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.SCERT.SCERT_4;
import com.alsavia.pscpegasus.Model.SCERTResponse;
import com.alsavia.pscpegasus.Model.SCERTResult;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the SCERT_4 list with the page of questions; an empty page opens PageNotFound, and a
 * failed request goes to the view's onError.
 */
public class PagedQuestionsCallback implements Callback<SCERTResponse> {
    public final PagedQuestionsPresenter.PagedQuestionsView view;

    public PagedQuestionsCallback(PagedQuestionsPresenter presenter, PagedQuestionsPresenter.PagedQuestionsView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<SCERTResponse> call, Response<SCERTResponse> response) {
        SCERTResponse body = response.body();
        // A null body (as Retrofit gives for a non-2xx reply) or a false status stops here, before
        // the cast, and the progress bar stays visible.
        if (body == null || !body.isStatus()) {
            view.onError("Something wrong");
            return;
        }
        // The view must be a SCERT_4 instance, or this cast throws ClassCastException.
        SCERT_4 screen = (SCERT_4) view;
        screen.progressBar.setVisibility(View.GONE);
        List<SCERTResult> results = body.getResult();
        if (results != null && !results.isEmpty()) {
            // Appends rather than replaces, so each later page adds to the rows already shown.
            screen.adapter.results.addAll(results);
            screen.adapter.notifyDataSetChanged();
        } else {
            // Finishing first takes the empty screen off the back stack, so Back from PageNotFound
            // does not return to it.
            screen.finish();
            screen.startActivity(new Intent(screen, PageNotFound.class));
        }
    }

    @Override
    public void onFailure(Call<SCERTResponse> call, Throwable t) {
        view.onError("Connection failed");
    }
}

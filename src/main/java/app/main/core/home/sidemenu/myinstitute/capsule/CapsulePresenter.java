/*
 * Requests the capsule subjects through ApiService.getSubSubjectsByClass with the given parent
 * subject, type, class and institute ids. It reports back through CapsuleView, either with a list,
 * possibly empty, and the full response, or with an error text.
 */
package app.main.core.home.sidemenu.myinstitute.capsule;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the institute capsule subjects under one parent (0 for the top level).
 */
public class CapsulePresenter {

    /**
     * Exactly one of these runs per loadSubjects call, because Retrofit calls either onResponse or
     * onFailure once.
     */
    public interface CapsuleView {
        void onSubjectsLoaded(List<SubjectsResult> items, SubjectsResponse response);

        void showError(String error);
    }

    public void loadSubjects(final CapsuleView view, int subId, int type, int cls, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getSubSubjectsByClass("YOUR_API_KEY", subId, type, cls, instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                        SubjectsResponse body = response.body();
                        // A response with no body, such as a non-2xx HTTP reply, is reported the
                        // same way as a server that gives no answer.
                        if (body == null) {
                            view.showError("Server not responding...");
                        } else {
                            // No subjects below this one come as an empty list, not as a failure.
                            List<SubjectsResult> items = body.getSubjectsResults();
                            view.onSubjectsLoaded(items == null ? new ArrayList<SubjectsResult>() : items, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                        // Network and parsing failures end here, with a different message from the
                        // empty-body case.
                        view.showError("Connection failed");
                    }
                });
    }
}

/*
 * Requests the sub-subjects of one subject, filtered by type, class and institute, and reports
 * through SubjectsView. A non-null body with a true status goes to onSubjectsLoaded along with the
 * whole response. Any other outcome, including a transport failure, becomes a fixed error text.
 */
package app.home.network.loader.shared;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the sub-subjects of a subject (0 for the top level) of one type for the institute.
 */
public class SubjectsPresenter {

    public interface SubjectsView {
        /** subjects is null when the subject has none. */
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);

        void onError(String message);
    }

    public void loadSubjects(final SubjectsView view, int subId, int type, int classId, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getSubSubjectsByClass("YOUR_API_KEY", subId, type, classId, instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                        SubjectsResponse body = response.body();
                        if (body != null && body.getStatus()) {
                            // The whole body is passed with the list so the view can read other
                            // fields of the response.
                            view.onSubjectsLoaded(body.getSubjectsResults(), body);
                        } else {
                            // The server's message is not used: a false status and a null body get
                            // the same text.
                            view.onError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                        view.onError("Connection failed");
                    }
                });
    }
}

/*
 * Loads subject lists. Each public method builds a different ApiService call and hands it to load,
 * which maps the answer onto the listener. A true status gives onSubjectsLoaded with the list and
 * the whole response. A null body or false status gives onError "Something wrong", and a transport
 * failure gives "Connection failed". ApiClient posts callbacks to the main thread, so listener
 * methods run there.
 */
package app.pegasus.api.home.questions;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the subjects under a parent subject (0 for the top level) from the regular, preliminary
 * or LDC source.
 */
public class QuestionLoader {

    public interface LoadListener {
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);

        void onError(String error);
    }

    /**
     * The regular source also filters by class and institute id, which the preliminary and LDC
     * variants do not take.
     */
    public void loadSubjects(LoadListener listener, int subId, int type, int cls, int instituteId) {
        load(api().getSubSubjectsByClass("YOUR_API_KEY", subId, type, cls, instituteId), listener);
    }

    public void loadPreliminary(LoadListener listener, int subId, int type) {
        load(api().getPreliminarySubSubjects("YOUR_API_KEY", subId, type), listener);
    }

    public void loadLdc(LoadListener listener, int subId, String pscType) {
        load(api().getLdcSubSubjects("YOUR_API_KEY", subId, pscType), listener);
    }

    /**
     * Creates a fresh service proxy on each call from the single shared Retrofit instance.
     */
    public ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    public void load(Call<SubjectsResponse> call, final LoadListener listener) {
        call.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse body = response.body();
                // Retrofit leaves body null for non-2xx replies, so HTTP errors also land in the
                // "Something wrong" branch.
                if (body != null && body.getStatus()) {
                    listener.onSubjectsLoaded(body.getSubjectsResults(), body);
                } else {
                    listener.onError("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                listener.onError("Connection failed");
            }
        });
    }
}

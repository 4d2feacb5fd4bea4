/*
 * Passes a practice summary reply to a SummaryView. A body with a true status delivers its
 * parent-wise results, parent list, summary result and the whole response. A null body, a false
 * status or a transport failure all report the same error message.
 */
package app.practice.result;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeSummaryCallback implements Callback<PracticeSummeryResponse> {

    public final PracticeSummaryLoader.SummaryView view;

    /**
     * Only the view is stored; the loader argument is ignored.
     */
    public PracticeSummaryCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.SummaryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<PracticeSummeryResponse> call, @NonNull Response<PracticeSummeryResponse> response) {
        PracticeSummeryResponse res = response.body();
        if (res != null && res.isStatus()) {
           view.showSummary(res.getPracticeResult_parentwises(),
                   res.getPracticeSummeryParents(),
                   res.getPracticeSummeryResult(),
                   res);
        }
        else {
            view.showError("Something wrong");
        }
    }

    @Override
    public void onFailure(@NonNull Call<PracticeSummeryResponse> call, @NonNull Throwable t) {
        view.showError("Something wrong");
    }
}

/*
 * Shows one period's performance over all exam types as a fragment. It inflates
 * performance_content, reads the stored user id and runs the shared request with exam type 0, then
 * fills the view through PerformanceLoader.show. Unlike the activity path, any failure shows the
 * empty-period message in place.
 */
package app.home.loader.feature.sidemenu.performance;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsavia.pscpegasus.Model.Performance_Response;
import com.alsavia.pscpegasus.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of Performance: the user's results over all exam types for one period.
 */
public class PeriodPerformanceFragment extends Fragment {

    /**
     * Sent as the request's period code; the subclasses pass 1, 2 and 3.
     */
    public final int period;

    public PeriodPerformanceFragment(int period) {
        this.period = period;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.performance_content, container, false);
        // A missing preference gives user id 0.
        int userId = getActivity().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);
        PerformanceLoader.request(userId, period, 0).enqueue(new Callback<Performance_Response>() {
            @Override
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                Performance_Response body = response.body();
                // The answer may arrive after the fragment is detached; isAdded skips filling a
                // view that is no longer shown.
                if (isAdded()) {
                    // A null body passes nulls, which show renders as the empty-period message.
                    PerformanceLoader.show(view, body == null ? null : body.getResult(), body == null ? null : body.getParentwise());
                }
            }

            @Override
            public void onFailure(Call<Performance_Response> call, Throwable t) {
                if (isAdded()) {
                    PerformanceLoader.show(view, null, null);
                }
            }
        });
        // Returned before the answer arrives; the callback fills the same view later.
        return view;
    }
}

/*
 * Requests one page of capsules for a subject and institute and appends it to the screen's adapter
 * list. A null, failed or short page sets the screen's lastPage. Both a reply and a failure clear
 * the loading flag and hide the progress bar.
 */
package app.home.loader.feature.capsule;

import android.view.View;

import com.alsavia.pscpegasus.Home.Capsule.Capsule_3;
import com.alsavia.pscpegasus.Model.CapsuleResponse;
import com.alsavia.pscpegasus.Model.CapsuleResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of capsules for a subject and appends it to the screen's list.
 */
public class CapsuleRequester {

    /** Rows the server sends per page; a shorter page is the last one. */
    public static final int PAGE_SIZE = 10;

    /**
     * Error report a screen receives when the request itself fails.
     */
    public interface CapsuleListener {
        void onError(String error);
    }

    public void load(final Capsule_3 screen, int subId, int status, int instituteId, int page, int userId) {
        ApiClient.getClient().create(ApiService.class)
                .getCapsule("YOUR_API_KEY", subId, status, instituteId, page, userId)
                .enqueue(new Callback<CapsuleResponse>() {
                    @Override
                    public void onResponse(Call<CapsuleResponse> call, Response<CapsuleResponse> response) {
                        CapsuleResponse body = response.body();
                        // A missing body and a false status both give null, which is handled as an
                        // empty last page.
                        List<CapsuleResult> result = body == null || !body.isStatus() ? null : body.getResult();
                        // For example, 7 rows is fewer than 10, so lastPage is set and the 7 rows
                        // are still appended. With exactly 20 capsules in total, only the third
                        // request, which returns nothing, sets lastPage.
                        if (result == null || result.size() < PAGE_SIZE) {
                            screen.lastPage = true;
                        }
                        if (result != null) {
                            screen.capsuleAdapter.items.addAll(result);
                            screen.capsuleAdapter.notifyDataSetChanged();
                        }
                        // The flag is cleared on every path, so the screen can ask for another
                        // page.
                        screen.loading = false;
                        screen.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CapsuleResponse> call, Throwable t) {
                        screen.loading = false;
                        screen.progressBar.setVisibility(View.GONE);
                        screen.onError("Connection failed");
                    }
                });
    }
}

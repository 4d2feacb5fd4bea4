/*
 * Fetches one page of exam history and updates the ExamHistoryDetails screen's public fields in
 * the callback. The callback clears the loading flag, hides the progress bar, then appends any
 * rows to the adapter's list and notifies the inserted range. The screen reads allLoaded to stop
 * asking for more. A transport failure closes the screen and opens ConnectionFail.
 */
package app.home.loader.feature.sidemenu.examhistory;

import android.content.Intent;
import android.view.View;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.SideMenu.ExamHistory.ExamHistoryDetails;
import com.alsavia.pscpegasus.Model.ExamHistoryResponse;
import com.alsavia.pscpegasus.Model.ExamHistoryResult;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.List;

/**
 * Loads one page of the user's exam history of a type and appends it to the screen's list. An
 * empty later page marks the history as fully loaded; an empty first page means no history.
 */
public class ExamHistoryLoader {

    public interface ExamHistoryListener {
    }

    public void loadHistory(final ExamHistoryDetails screen, int userId, int type, final int page) {
        ApiClient.getClient().create(ApiService.class).getExamHistory("YOUR_API_KEY", userId, type, page).enqueue(new Callback<ExamHistoryResponse>() {
            @Override
            public void onResponse(Call<ExamHistoryResponse> call, Response<ExamHistoryResponse> response) {
                screen.loading = false;
                screen.progressBar.setVisibility(View.GONE);
                ExamHistoryResponse body = response.body();
                // A missing body and a false status are both treated like an empty page.
                List<ExamHistoryResult> rows = body == null || !body.isStatus() ? null : body.getResult();
                if (rows != null && !rows.isEmpty()) {
                    // from is the old size: with 20 rows held and 10 new ones, positions 20 to 29
                    // are reported as inserted.
                    int from = screen.adapter.items.size();
                    screen.adapter.items.addAll(rows);
                    screen.adapter.notifyItemRangeInserted(from, rows.size());
                } else if (page == 0) {
                    screen.finish();
                    screen.startActivity(new Intent(screen, PageNotFound.class));
                } else {
                    // An empty later page ends paging, and the rows already shown stay.
                    screen.allLoaded = true;
                }
            }

            @Override
            public void onFailure(Call<ExamHistoryResponse> call, Throwable t) {
                screen.finish();
                screen.startActivity(new Intent(screen, ConnectionFail.class));
            }
        });
    }
}

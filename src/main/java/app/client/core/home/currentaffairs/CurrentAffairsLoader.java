/*
 * Fetches current affairs for a date range and writes them into the given screen's pagerAdapter
 * and viewPager, which the callback reads as public fields. Each reply replaces the whole page
 * list. A failed call leaves the list as it was and only shows a toast.
 */
package app.client.core.home.currentaffairs;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.pscpegasus.Model.Current_Affairs_Response;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the current affairs between two dates ("d-M-yyyy"; null means no bound) into the screen's pager.
 */
public class CurrentAffairsLoader {

    public interface Callback {
    }

    public void loadCurrentAffairs(final CurrentAffairs screen, String fromDate, String toDate) {
        ApiClient.getClient().create(ApiService.class)
                .getCurrentAffairDate("YOUR_API_KEY", fromDate, toDate)
                .enqueue(new retrofit2.Callback<Current_Affairs_Response>() {
                    @Override
                    public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                        Current_Affairs_Response body = response.body();
                        // The list is cleared before the check, so an error reply empties the
                        // pager rather than keeping the previous range's pages.
                        screen.pagerAdapter.items.clear();
                        if (body != null && body.isStatus() && body.getResult() != null) {
                            screen.pagerAdapter.items.addAll(body.getResult());
                        } else {
                            // A true status with a null result also lands here and shows the
                            // server's message.
                            Toast.makeText(screen, body == null ? "Something wrong" : body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        screen.pagerAdapter.notifyDataSetChanged();
                        // After every reply the pager jumps to the first page without animation.
                        screen.viewPager.setCurrentItem(0, false);
                    }

                    @Override
                    public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                        Toast.makeText(screen, "Connection failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

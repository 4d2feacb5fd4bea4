/*
 * Pages through the search results of one category, for the query and institute id taken from the
 * fragment's arguments, and acts as its own Retrofit callback. loadPage asks for the next page at
 * an offset equal to the rows already held. The scroll listener calls loadPage again when the list
 * can no longer scroll down. The loading and lastPage flags stop requests from overlapping and end
 * paging once a page comes back empty or refused. The subclasses only fix the category code.
 */
package app.home.loader.fragment.search;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.Model.Search_Response;
import com.alsavia.pscpegasus.Model.Search_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results of one search category for the "query" argument, a page at a time: the next page loads
 * when the list is scrolled to its end. Category codes: -1 all, 1 capsule, 3 notes, 4 pq,
 * 5 videos, 6 scert, 7 questions.
 */
public abstract class SearchResultFragment extends Fragment implements Callback<Search_Response> {

    public final int category;
    public String query;
    public int instituteId;
    /**
     * loading is true while a request is out; lastPage turns true after an empty or refused page
     * and is not reset here.
     */
    public boolean loading, lastPage;
    public SearchResultAdapter adapter;
    public View progressBar;
    public TextView emptyView;

    public SearchResultFragment(int category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_list, container, false);
        // The arguments must be set before the view is created, or getArguments returns null and
        // this line throws.
        query = getArguments().getString("query");
        instituteId = getArguments().getInt("institute_id");
        progressBar = view.findViewById(R.id.circularProgressBar);
        emptyView = view.findViewById(R.id.emptyTV);
        // Labels are shown only for category -1, where results from all categories are mixed.
        adapter = new SearchResultAdapter(new ArrayList<Search_Result>(), getActivity(), category == -1);
        RecyclerView recyclerView = view.findViewById(R.id.listRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the end of the list is reached.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        // Loads the first page at once, at offset 0.
        loadPage();
        return view;
    }

    public void loadPage() {
        // Guards against overlapping calls from repeated scroll events and against asking past the
        // end.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The offset is the number of rows held, so after 40 rows the next request starts at
        // offset 40.
        ApiClient.getClient().create(ApiService.class)
                .searchResult("YOUR_API_KEY", query, adapter.results.size(), category, instituteId).enqueue(this);
    }

    @Override
    public void onResponse(Call<Search_Response> call, Response<Search_Response> response) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        Search_Response body = response.body();
        // Only a true status with a non-empty result appends; anything else ends paging.
        if (body != null && body.isStatus() && body.getResult() != null && !body.getResult().isEmpty()) {
            int start = adapter.results.size();
            adapter.results.addAll(body.getResult());
            adapter.notifyItemRangeInserted(start, body.getResult().size());
        } else {
            lastPage = true;
        }
        // Checked after every answer, so the message appears only when nothing at all was found.
        if (adapter.results.isEmpty()) {
            emptyView.setText("No results for \"" + query + "\"");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<Search_Response> call, Throwable t) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        emptyView.setText("Connection failed");
        emptyView.setVisibility(View.VISIBLE);
    }
}

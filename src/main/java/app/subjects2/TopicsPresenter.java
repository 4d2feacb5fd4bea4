/*
 * Fetches one page of notes for a subject through the API service and updates the Subjects_3
 * screen behind the given view. A page with notes is appended to the screen's adapter. An empty or
 * missing page sets lastPage, and when the list is still empty too, the screen closes and
 * PageNotFound opens.
 */
package app.subjects2;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_3;
import com.alsavia.pscpegasus.Model.NotesResponse;
import com.alsavia.pscpegasus.Model.NotesResult;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the notes of a subject page by page and appends them to the Subjects_3 list; an empty
 * page marks the last one.
 */
public class TopicsPresenter {

    public interface TopicsView {
        void onError(String error);
    }

    public void loadTopics(final TopicsView view, int subId, int status, int page, int userId) {
        // The call is queued, so loadTopics returns at once and the callback runs later.
        ApiClient.getClient().create(ApiService.class).getNotes("YOUR_API_KEY", subId, page, status, userId)
                .enqueue(new Callback<NotesResponse>() {
                    @Override
                    public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                        NotesResponse body = response.body();
                        // A missing body or a false status goes to onError and returns before the
                        // loading flag and progress bar are touched.
                        if (body == null || !body.isStatus()) {
                            view.onError("Something wrong");
                            return;
                        }
                        // The view must be a Subjects_3, otherwise this cast throws.
                        Subjects_3 screen = (Subjects_3) view;
                        screen.loading = false;
                        screen.progressBar.setVisibility(View.GONE);
                        List<NotesResult> notes = body.getResult();
                        if (notes != null && !notes.isEmpty()) {
                            screen.adapter.notes.addAll(notes);
                            screen.adapter.notifyDataSetChanged();
                        } else {
                            screen.lastPage = true;
                            // An empty list after an empty page means even the first page had
                            // nothing.
                            if (screen.adapter.getItemCount() == 0) {
                                screen.finish();
                                screen.startActivity(new Intent(screen, PageNotFound.class));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NotesResponse> call, Throwable t) {
                        view.onError("Connection failed");
                    }
                });
    }
}

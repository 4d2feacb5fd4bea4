/*
 * Requests one kind of the user's bookmark list through the Retrofit service and reports the
 * outcome to a screen that implements both BookmarkView and BookmarkApiListener. A body with a
 * true status goes to onBookmarksLoaded with its result list and the whole body. A missing body or
 * a false status goes to onRequestFailed, and a transport failure goes to onConnectionFailed.
 */
package app.home.loader.feature.sidemenu.bookmark;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.pscpegasus.Model.Bm_List_Response;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;

import java.util.List;

/**
 * Loads the user's bookmarks of one kind for a screen that is both the view and the listener.
 */
public class BookmarkPresenter {

    public interface BookmarkView {
        void onBookmarksLoaded(List<Bm_List_Result> list, Bm_List_Response bm_list_response);

        void onBookmarkRemoved(Bookmark_Response response);
    }

    /**
     * The intersection bound lets one object receive both the success and the failure callbacks
     * without any cast.
     */
    public <V extends BookmarkView & BookmarkApi.BookmarkApiListener> void loadBookmarks(final V view, int userId, int type) {
        ApiClient.getClient().create(ApiService.class).getUserBookmarkList("YOUR_API_KEY", userId, type).enqueue(new Callback<Bm_List_Response>() {
            @Override
            public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
                Bm_List_Response body = response.body();
                if (body != null && body.isStatus()) {
                    view.onBookmarksLoaded(body.getResult(), body);
                } else {
                    // With no body, as for an unsuccessful HTTP response, the HTTP status message
                    // is reported; otherwise the server's own message is reported.
                    view.onRequestFailed(body == null ? response.message() : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Bm_List_Response> call, Throwable t) {
                view.onConnectionFailed(t.getMessage());
            }
        });
    }
}

package app.base.core.screens.sidemenu.bookmark;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Model.Bm_List_Response;

/**
 * The bookmark list request of the side-menu lists; failures reach the screen through
 * BookmarkApiListener.
 */
public class BookmarkApi {

    /**
     * onConnectionError is for calls that failed; onRequestError is for answers with no body or a
     * false status.
     */
    public interface BookmarkApiListener {
        void onConnectionError(String error);

        void onRequestError(String error);
    }

    /** The user's bookmarks of one kind. */
    public Call<Bm_List_Response> list(int userId, int type) {
        // A new ApiService is created for each request.
        return ApiClient.getClient().create(ApiService.class).getUserBookmarkList("YOUR_API_KEY", userId, type);
    }
}

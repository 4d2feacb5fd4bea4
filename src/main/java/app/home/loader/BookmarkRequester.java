package app.home.loader;

import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

public class BookmarkRequester {

    public interface BookmarkListener {
        void onStatus(int status);
        void onError(String message);
    }

    /**
     * Reports the bookmark status through the listener, or a fixed error message when the server
     * answers with an error status (no body), a false status or no bookmark result, or the call
     * fails.
     */
    public void addBookmark(final BookmarkListener listener, int profileId, int questionId, int userId) {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.getQuestionBookmark("YOUR_API_KEY", profileId, questionId, userId).enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                // An error status leaves the body null; that reaches onError like a false status.
                Bookmark_Response bookmarkResponse = response.body();
                if (bookmarkResponse != null && bookmarkResponse.isStatus() && bookmarkResponse.getBookmark_result() != null) {
                    int status = bookmarkResponse.getBookmark_result().getStatus();
                    listener.onStatus(bookmarkResponse.getBookmark_result().getStatus());
                    Log.e("TAG", "onResponse: bmstatus: " + status);
                } else {
                    listener.onError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                // Any transport failure becomes the same message; the Throwable is not passed on.
                listener.onError("Connection failed");
            }

        });
    }
}

package app.home.loader;

import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;
import l.b_2;
import l.d_2;
import l.x;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

public class BookmarkRequester {

    public interface BookmarkListener {
        void onStatus(int status);
        void onError(String message);
    }

    /**
     * Reports the bookmark status through the listener, or a fixed error message when the server
     * returns a false status or the call fails.
     */
    public void addBookmark(final BookmarkListener listener, int profileId, int questionId, int userId) {
        ApiService api = ApiClient.getClient().b(ApiService.class);
        api.getQuestionBookmark("YOUR_API_KEY", profileId, questionId, userId).I(new d_2<Bookmark_Response>() {
            @Override
            public void a(b_2<Bookmark_Response> call, x<Bookmark_Response> response) {
                // The response body is read without a null check, so an empty body throws here
                // rather than reaching onError.
                Bookmark_Response bookmarkResponse = response.b;
                if (bookmarkResponse.isStatus()) {
                    int status = bookmarkResponse.getBookmark_result().getStatus();
                    listener.onStatus(bookmarkResponse.getBookmark_result().getStatus());
                    Log.e("TAG", "onResponse: bmstatus: " + status);
                } else {
                    listener.onError("Something went wrong");
                }
            }

            @Override
            public void b(b_2<Bookmark_Response> call, Throwable t) {
                // Any transport failure becomes the same message; the Throwable is not passed on.
                listener.onError("Connection failed");
            }

        });
    }
}

/*
 * Bookmark callback with the same logic as BookmarkResponseHandler but without logging: a true
 * status with a bookmark result goes to onStatus, and everything else goes to onError.
 */
package app.home.loader;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleBookmarkHandler implements Callback<Bookmark_Response> {
    public final BookmarkRequester.BookmarkListener callback;

    public SimpleBookmarkHandler(BookmarkRequester requester, BookmarkRequester.BookmarkListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
        Bookmark_Response bookmarkResponse = response.body();
        // Order matters here: the body null check guards isStatus, and the result null check
        // guards getStatus.
        if (bookmarkResponse != null && bookmarkResponse.isStatus() && bookmarkResponse.getBookmark_result() != null) {
            bookmarkResponse.getBookmark_result().getStatus();
            callback.onStatus(bookmarkResponse.getBookmark_result().getStatus());
        } else {
            callback.onError("Something went wrong");
        }
    }

    @Override
    public void onFailure(Call<Bookmark_Response> call, Throwable t) {
        // Failures of the call report "Connection failed" instead of the generic message.
        callback.onError("Connection failed");
    }
}

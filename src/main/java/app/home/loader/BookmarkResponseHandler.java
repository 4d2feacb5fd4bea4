/*
 * Retrofit callback that turns a bookmark answer into one listener call: a true status with a
 * bookmark result sends that result's status to onStatus, and anything else sends onError with a
 * fixed message.
 */
package app.home.loader;

import android.util.Log;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkResponseHandler implements Callback<Bookmark_Response> {
    public final BookmarkRequester.BookmarkListener callback;

    public BookmarkResponseHandler(BookmarkRequester requester, BookmarkRequester.BookmarkListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
        // A missing body or bookmark result reaches onError like a false status.
        Bookmark_Response bookmarkResponse = response.body();
        // The null check must come first, because && short-circuits and isStatus is then never
        // called on a null body.
        if (bookmarkResponse != null && bookmarkResponse.isStatus() && bookmarkResponse.getBookmark_result() != null) {
            int status = bookmarkResponse.getBookmark_result().getStatus();
            callback.onStatus(bookmarkResponse.getBookmark_result().getStatus());
            Log.e("TAG", "onResponse: bmstatus: " + status);
        } else {
            callback.onError("Something went wrong");
        }
    }

    @Override
    public void onFailure(Call<Bookmark_Response> call, Throwable t) {
        // A failure of the call itself gets a different message from a bad server answer.
        callback.onError("Connection failed");
    }
}

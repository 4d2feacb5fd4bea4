package app.home.loader;

import android.util.Log;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

import l.b_2;
import l.d_2;
import l.x;

/**
 * Same handling as the anonymous callback in BookmarkRequester; the requester argument is not
 * kept.
 */
public class BookmarkResponseHandler implements d_2<Bookmark_Response> {
    public final BookmarkRequester.BookmarkListener callback;

    public BookmarkResponseHandler(BookmarkRequester requester, BookmarkRequester.BookmarkListener callback) {
        this.callback = callback;
    }

    @Override
    public void a(b_2<Bookmark_Response> call, x<Bookmark_Response> response) {
        // A missing body throws here, and a missing bookmark result throws on the next lines.
        Bookmark_Response bookmarkResponse = response.b;
        if (bookmarkResponse.isStatus()) {
            int status = bookmarkResponse.getBookmark_result().getStatus();
            callback.onStatus(bookmarkResponse.getBookmark_result().getStatus());
            Log.e("TAG", "onResponse: bmstatus: " + status);
        } else {
            callback.onError("Something went wrong");
        }
    }

    @Override
    public void b(b_2<Bookmark_Response> call, Throwable t) {
        callback.onError("Connection failed");
    }
}

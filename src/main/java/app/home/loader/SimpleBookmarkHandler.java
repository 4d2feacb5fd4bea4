package app.home.loader;

import com.alsavia.pscpegasus.Model.Bookmark_Response;

import l.b_2;
import l.d_2;
import l.x;

/**
 * Same as BookmarkResponseHandler but without logging; the requester argument is not kept.
 */
public class SimpleBookmarkHandler implements d_2<Bookmark_Response> {
    public final BookmarkRequester.BookmarkListener callback;

    public SimpleBookmarkHandler(BookmarkRequester requester, BookmarkRequester.BookmarkListener callback) {
        this.callback = callback;
    }

    @Override
    public void a(b_2<Bookmark_Response> call, x<Bookmark_Response> response) {
        Bookmark_Response bookmarkResponse = response.b;
        if (bookmarkResponse.isStatus()) {
            // The result of this call is discarded; only the second call's value reaches the
            // listener.
            bookmarkResponse.getBookmark_result().getStatus();
            callback.onStatus(bookmarkResponse.getBookmark_result().getStatus());
        } else {
            callback.onError("Something went wrong");
        }
    }

    @Override
    public void b(b_2<Bookmark_Response> call, Throwable t) {
        callback.onError("Connection failed");
    }
}

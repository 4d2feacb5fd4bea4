/*
 * Starts a bookmark list request through BookmarkApi and routes its outcome to a screen that
 * implements both BookmarkView and BookmarkApiListener. ListCallback keeps that screen under both
 * types. showList sends a successful body to onBmListSuccess and any other reply to
 * onRequestError. A failed call goes to onConnectionError.
 */
package app.base.core.screens.sidemenu.bookmark;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.pscpegasus.Model.Bm_List_Response;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;

import java.util.List;

/**
 * Loads a bookmark list for a screen that is both the view and the error listener.
 */
public class BookmarkPresenter {

    public interface BookmarkView {
        void onBmListSuccess(List<Bm_List_Result> bm_list, Bm_List_Response full_response);

        void onRemoveSuccess(Bookmark_Response response);
    }

    public BookmarkApi api = new BookmarkApi();

    /**
     * The intersection bound makes the compiler require one object with both roles, so the
     * callback can store it as both view and listener.
     */
    public <V extends BookmarkView & BookmarkApi.BookmarkApiListener> void loadBookmarks(V view, int userId, int type) {
        api.list(userId, type).enqueue(new ListCallback(this, view));
    }

    /** Hands a list answer to the screen: the rows (null when there are none), else the error. */
    public void showList(Response<Bm_List_Response> response, BookmarkView view, BookmarkApi.BookmarkApiListener listener) {
        Bm_List_Response body = response.body();
        if (body != null && body.isStatus()) {
            view.onBmListSuccess(body.getResult(), body);
        } else {
            // Without a body the HTTP status message is used; otherwise the server's own message
            // is used.
            listener.onRequestError(body == null ? response.message() : body.getMessage());
        }
    }

    public static class ListCallback implements Callback<Bm_List_Response> {
        public final BookmarkPresenter presenter;
        public final BookmarkView view;
        public final BookmarkApi.BookmarkApiListener listener;

        /**
         * Generic constructor, so the LDC and preliminary list callbacks can forward any screen
         * that meets both bounds.
         */
        public <V extends BookmarkView & BookmarkApi.BookmarkApiListener> ListCallback(BookmarkPresenter presenter, V view) {
            this.presenter = presenter;
            this.view = view;
            this.listener = view;
        }

        @Override
        public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
            presenter.showList(response, view, listener);
        }

        @Override
        public void onFailure(Call<Bm_List_Response> call, Throwable t) {
            // Only the throwable's message is passed on, which may be null.
            listener.onConnectionError(t.getMessage());
        }
    }
}

/*
 * Gives BookmarkRowsAdapter its rows, the request that removes a bookmark and the handling of its
 * outcome. A removal sends kind 2 with the item's con_id. Results go to the context, which must
 * implement both BookmarkPresenter.BookmarkView and BookmarkApi.BookmarkApiListener, or the casts
 * fail.
 */
package app.home.loader.feature.sidemenu.bookmark;

import android.content.Context;

import app.base.core.screens.sidemenu.bookmark.BookmarkRowsAdapter;
import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;

import java.util.List;

/**
 * Bookmarked previous-paper questions (bookmark kind 2); the bookmark button removes one.
 */
public class BookmarkAdapter extends BookmarkRowsAdapter {

    public List<Bm_List_Result> items;

    public BookmarkAdapter(List<Bm_List_Result> items, Context context, int userId) {
        super(context, userId);
        this.items = items;
    }

    @Override
    public List<Bm_List_Result> rows() {
        return items;
    }

    @Override
    public Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // Removal uses the getBookmark endpoint with kind 2 and the question's con_id.
        return api.getBookmark("YOUR_API_KEY", userId, 2, item.getCon_id());
    }

    @Override
    public void bind(RowHolder holder, Bm_List_Result item, int position) {
        bindQuestion(holder, item, position);
    }

    @Override
    public void onRemoved(Bookmark_Response response) {
        ((BookmarkPresenter.BookmarkView) context).onBookmarkRemoved(response);
    }

    @Override
    public void onFailed(String message, boolean connection) {
        BookmarkApi.BookmarkApiListener listener = (BookmarkApi.BookmarkApiListener) context;
        // The flag sent by the base adapter decides whether this counts as a connection failure or
        // a failed request.
        if (connection) {
            listener.onConnectionFailed(message);
        } else {
            listener.onRequestFailed(message);
        }
    }
}

/*
 * Bookmark list of SCERT questions. Rows are drawn by the shared bindQuestion, and a bookmark is
 * removed through the general toggle with the kind fixed at 1. A row tap does nothing, since open
 * is not overridden.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.content.Context;

import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;

import java.util.List;

/**
 * Bookmarked SCERT questions (bookmark kind 1).
 */
public class ScertAdapter extends BookmarkRowsAdapter {

    public List<Bm_List_Result> items;

    public ScertAdapter(List<Bm_List_Result> items, Context context, int userId) {
        super(context, userId);
        this.items = items;
    }

    @Override
    public List<Bm_List_Result> rows() {
        return items;
    }

    @Override
    public Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // Kind 1 is fixed here, unlike the adapters that take the kind as a parameter.
        return api.getBookmark("YOUR_API_KEY", userId, 1, item.getCon_id());
    }

    @Override
    public void bind(RowHolder holder, Bm_List_Result item, int position) {
        bindQuestion(holder, item, position);
    }
}

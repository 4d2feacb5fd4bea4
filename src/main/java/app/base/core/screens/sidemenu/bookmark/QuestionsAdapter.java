/*
 * Bookmark list of questions, drawn with bindQuestion. removal() picks the request: preliminary
 * takes precedence over ldc, and both send question kind 4 with the content id plus the list's
 * type or pscType. Otherwise the list's type is the bookmark kind. A removal is reported straight
 * to the given view rather than through the context.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.content.Context;

import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;

import java.util.List;

/**
 * Bookmarked questions; a preliminary or LDC/LGS question is removed through the toggle of its own
 * source (as question kind 4 with its exam type), any other under the list's kind.
 */
public class QuestionsAdapter extends BookmarkRowsAdapter {

    public List<Bm_List_Result> questions;
    public int type;
    public BookmarkPresenter.BookmarkView view;
    /**
     * If both flags are true, only preliminary takes effect.
     */
    public boolean preliminary, ldc;
    public String pscType;

    public QuestionsAdapter(List<Bm_List_Result> questions, Context context, int userId, int type, BookmarkPresenter.BookmarkView view,
                            boolean preliminary, boolean ldc, String pscType) {
        super(context, userId);
        this.questions = questions;
        this.type = type;
        this.view = view;
        this.preliminary = preliminary;
        this.ldc = ldc;
        this.pscType = pscType;
    }

    @Override
    public List<Bm_List_Result> rows() {
        return questions;
    }

    @Override
    public Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        if (preliminary) {
            // Here type travels as the exam type, not as the bookmark kind.
            return api.getPreliminaryBookmark("YOUR_API_KEY", userId, 4, item.getCon_id(), type);
        } else if (ldc) {
            return api.getLdcBookmark("YOUR_API_KEY", userId, 4, item.getCon_id(), pscType);
        }
        return api.getBookmark("YOUR_API_KEY", userId, type, item.getCon_id());
    }

    @Override
    public void bind(RowHolder holder, Bm_List_Result item, int position) {
        bindQuestion(holder, item, position);
    }

    @Override
    public void onRemoved(Bookmark_Response response) {
        // Replaces the base class's context check, so view must be set for a removal to be
        // reported.
        view.onRemoveSuccess(response);
    }
}

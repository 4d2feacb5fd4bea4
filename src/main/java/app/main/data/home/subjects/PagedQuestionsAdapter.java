/*
 * Adds nothing to ScertAdapter. The constructor passes the page's results, context, bookmark
 * listener and user id straight through, so all binding and bookmarking comes from ScertAdapter.
 */
package app.main.data.home.subjects;

import android.content.Context;

import com.alsavia.pscpegasus.Model.SCERTResult;

import java.util.List;

import app.home.loader.BookmarkRequester;
import app.subjects.ScertAdapter;

/**
 * The SCERT question list of one page.
 */
public class PagedQuestionsAdapter extends ScertAdapter {

    public PagedQuestionsAdapter(List<SCERTResult> results, Context context, BookmarkRequester.BookmarkListener listener, int userId) {
        super(results, context, listener, userId);
    }
}

/*
 * Base adapter for bookmark lists. Subclasses supply the rows, how a row is drawn and which toggle
 * request removes it. This class inflates bookmark_item and wires a row tap to open() and the
 * bookmark button to remove(). On success, remove() drops the item from rows() and redraws the
 * list before reporting through onRemoved; failures go to onFailed. Both reports reach the screen
 * only when the context implements the matching interface.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Rows of a bookmark list. The bookmark button takes the item off the server (the bookmark
 * toggle of its kind), then off the list, and tells the screen.
 */
public abstract class BookmarkRowsAdapter extends RecyclerView.Adapter<BookmarkRowsAdapter.RowHolder> {

    public Context context;
    /**
     * Sent with every removal request that the subclasses build.
     */
    public int userId;

    public BookmarkRowsAdapter(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    /**
     * Must return the same mutable list each time: remove() deletes from it, and getItemCount and
     * onBindViewHolder read it.
     */
    public abstract List<Bm_List_Result> rows();

    /** The toggle request that removes the item's bookmark. */
    public abstract Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item);

    public abstract void bind(RowHolder holder, Bm_List_Result item, int position);

    /**
     * The default does nothing, so in subclasses that don't override it a row tap has no effect.
     */
    public void open(Bm_List_Result item) {
    }

    /**
     * If the context is not a BookmarkView the removal goes unreported; subclasses may report
     * elsewhere by overriding this.
     */
    public void onRemoved(Bookmark_Response response) {
        if (context instanceof BookmarkPresenter.BookmarkView) {
            ((BookmarkPresenter.BookmarkView) context).onRemoveSuccess(response);
        }
    }

    /**
     * connection is true for a failed call, and false for a reply with no body or a false status.
     */
    public void onFailed(String message, boolean connection) {
        if (context instanceof BookmarkApi.BookmarkApiListener) {
            BookmarkApi.BookmarkApiListener listener = (BookmarkApi.BookmarkApiListener) context;
            if (connection) {
                listener.onConnectionError(message);
            } else {
                listener.onRequestError(message);
            }
        }
    }

    /** Question rows: number and question, answer, and the explanation when there is one. */
    public void bindQuestion(RowHolder holder, Bm_List_Result item, int position) {
        // The 1-based number is put before the HTML, so position 0 with question <b>Q</b> shows as
        // "1. " followed by Q in bold.
        holder.titleView.setText(Html.fromHtml((position + 1) + ". " + item.getQuestion()));
        holder.subtitleView.setText(item.getAnswer() == null ? "" : Html.fromHtml(item.getAnswer()));
        holder.detailView.setText(item.getDescription() == null ? "" : Html.fromHtml(item.getDescription()));
        // A null or empty description hides the third line; otherwise the line is made visible
        // again, since a recycled holder may have had it hidden.
        holder.detailView.setVisibility(item.getDescription() == null || item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void remove(final Bm_List_Result item) {
        removal(ApiClient.getClient().create(ApiService.class), item).enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response body = response.body();
                // A missing body reports the HTTP message and a false status reports the server
                // message, both as request errors.
                if (body == null || !body.isStatus()) {
                    onFailed(body == null ? response.message() : body.getMessage(), false);
                } else if (body.getBookmark_result() != null && body.getBookmark_result().getStatus() == 1) {
                    // The server no longer held it, so the toggle added it: toggle it off again.
                    call.clone().enqueue(this);
                } else {
                    // The item is removed by equality, so the one captured at bind time goes even
                    // if rows have shifted since; then the whole list is redrawn.
                    rows().remove(item);
                    notifyDataSetChanged();
                    onRemoved(body);
                }
            }

            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                onFailed(t.getMessage(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final Bm_List_Result item = rows().get(position);
        bind(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        // Each bind replaces both listeners, so a recycled holder acts on its current row.
        holder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(item);
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView, subtitleView, detailView;
        public ImageButton bookmarkButton;

        public RowHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image1);
            titleView = itemView.findViewById(R.id.text1);
            subtitleView = itemView.findViewById(R.id.text2);
            detailView = itemView.findViewById(R.id.text3);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
        }
    }
}

/*
 * Adapter for bookmarked classes that reuses BookmarkRowsAdapter's RowHolder and bookmark_item
 * layout but none of its removal logic. Each row shows the item's image and bookmark icon, both
 * given as resource ids, and its name.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.BookmarkClasses_Model;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * The bookmarked classes: image, file name and bookmark icon of each entry.
 */
public class BookmarkClassesAdapter extends RecyclerView.Adapter<BookmarkRowsAdapter.RowHolder> {

    public List<BookmarkClasses_Model> items;

    public BookmarkClassesAdapter(List<BookmarkClasses_Model> items) {
        this.items = items;
    }

    @Override
    public BookmarkRowsAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkRowsAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkRowsAdapter.RowHolder holder, int position) {
        BookmarkClasses_Model item = items.get(position);
        // Visibility is set on every bind, so a recycled holder always shows the image.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setImageResource(item.getImage());
        holder.titleView.setText(item.getName());
        // No click listener is set, so the bookmark icon here removes nothing and a row tap does
        // nothing.
        holder.bookmarkButton.setImageResource(item.getBookmark());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

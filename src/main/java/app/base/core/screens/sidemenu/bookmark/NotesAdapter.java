/*
 * Bookmark list for notes or capsules, chosen by type. Type 3 rows show the description and open
 * Capsule_4; any other type shows the file name and opens Subjects_4. The same type is sent as the
 * bookmark kind when a row's bookmark is removed.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Home.Capsule.Capsule_4;
import com.alsavia.pscpegasus.Home.Subjects.Subjects_4;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Bookmarked notes (kind 6, a row opens the file) or capsules (kind 3, a row opens the capsule).
 */
public class NotesAdapter extends BookmarkRowsAdapter {

    public List<Bm_List_Result> items;
    /**
     * Serves both as the bookmark kind for removal and as the switch between capsule and note
     * display.
     */
    public int type;

    public NotesAdapter(List<Bm_List_Result> items, Context context, int userId, int type) {
        super(context, userId);
        this.items = items;
        this.type = type;
    }

    @Override
    public List<Bm_List_Result> rows() {
        return items;
    }

    @Override
    public Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        return api.getBookmark("YOUR_API_KEY", userId, type, item.getCon_id());
    }

    @Override
    public void bind(RowHolder holder, Bm_List_Result item, int position) {
        holder.imageView.setVisibility(View.VISIBLE);
        // Every row uses the same notes_capsules drawable.
        holder.imageView.setImageResource(R.drawable.notes_capsules);
        holder.titleView.setText(item.getHeading());
        holder.subtitleView.setText(type == 3 ? item.getDescription() : item.getFile_name());
    }

    @Override
    public void open(Bm_List_Result item) {
        // The target screen gets heading, description and file name whatever the type.
        Intent intent = new Intent(context, type == 3 ? Capsule_4.class : Subjects_4.class);
        intent.putExtra("heading", item.getHeading());
        intent.putExtra("description", item.getDescription());
        intent.putExtra("file_name", item.getFile_name());
        context.startActivity(intent);
    }
}

/*
 * Binds search results to search_result_item rows with a category label, a title and content. The
 * label shows only when showType is set, which the search fragment does for the mixed category.
 * The results list is the fragment's paging buffer: pages are appended to it, and its size is the
 * offset of the next request. A tap opens Videos2 for category 5 and Subjects_4 for category 3;
 * taps on other categories start nothing.
 */
package app.home.loader.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_4;
import com.alsavia.pscpegasus.Home.Videos.Videos2;
import com.alsavia.pscpegasus.Model.Search_Result;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Search result rows: title and content, with the category shown when several are mixed. Videos
 * open in the player and notes in the file viewer; other rows carry their answer in the content.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultHolder> {

    public List<Search_Result> results;
    public Context context;
    /**
     * True only for the all-categories list, where rows from different categories are mixed.
     */
    public boolean showType;

    public SearchResultAdapter(List<Search_Result> results, Context context, boolean showType) {
        this.results = results;
        this.context = context;
        this.showType = showType;
    }

    /**
     * Maps a category code to its label; unknown codes, including 2 and -1, give an empty string.
     */
    public static String typeName(int type) {
        switch (type) {
            case 1: return "Capsule";
            case 3: return "Notes";
            case 4: return "Previous Question";
            case 5: return "Video";
            case 6: return "SCERT";
            case 7: return "Question";
            default: return "";
        }
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        final Search_Result result = results.get(position);
        // Visibility is set at every bind because holders are recycled between rows.
        holder.typeView.setVisibility(showType ? View.VISIBLE : View.GONE);
        holder.typeView.setText(typeName(result.getType()));
        holder.titleView.setText(result.getTitle());
        holder.contentView.setText(result.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null for categories other than 5 and 3, so those taps start nothing.
                Intent intent = null;
                if (result.getType() == 5) {
                    intent = new Intent(context, Videos2.class);
                    intent.putExtra("id", result.getId());
                    // The result's file field is passed to the player as the video URL.
                    intent.putExtra("video_url", result.getFile());
                    intent.putExtra("heading", result.getTitle());
                    intent.putExtra("description", result.getContent());
                } else if (result.getType() == 3) {
                    intent = new Intent(context, Subjects_4.class);
                    // Notes pass their file name and title to the file viewer.
                    intent.putExtra("file_name", result.getFile());
                    intent.putExtra("heading", result.getTitle());
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {
        public TextView typeView, titleView, contentView;

        public ResultHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.typeTV);
            titleView = itemView.findViewById(R.id.text1);
            contentView = itemView.findViewById(R.id.text2);
        }
    }
}

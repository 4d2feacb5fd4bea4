/*
 * Shows subjects in a RecyclerView with the same row layout and icon loading as SubjectsAdapter,
 * but without an audio flag. Binding gives each row a SubjectLogClickListener holding this adapter
 * and the subject. That listener reads type and context, and writes subjectId, subjectType and
 * subjectName here before choosing a screen. The list is held by reference, and getItemCount reads
 * its current size.
 */
package app.subjects2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubjectsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SubjectsResult> subjects;
    public Context context;
    /**
     * Hold the last clicked subject's values, written by the click listener on each click.
     */
    public int subjectId;
    public String subjectName;
    public int subjectType;
    /**
     * Given at construction and sent as the type extra. Values 15 and 16 send subjects whose sub
     * flag is not 1 to the class screen.
     */
    public int type;

    public SubjectsListAdapter(ArrayList<SubjectsResult> subjects, Context context, int type) {
        this.subjects = subjects;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new SubjectsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubjectsListViewHolder subjectsViewHolder = (SubjectsListViewHolder) holder;

        SubjectsResult subject = subjects.get(position);

        subjectsViewHolder.nameView.setText(subjects.get(position).getSub_name());
        // The icon URL is the fixed base path followed by the subject's icon value, and no load
        // callback is passed.
        Picasso.get().load(new StringBuilder("https://cdn.example/my/uploads/subject/crop/")
                .append(subjects.get(position).getIcon()).toString()).into(subjectsViewHolder.iconView, null);
        subjectsViewHolder.itemView.setOnClickListener(new SubjectLogClickListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectsListViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        public SubjectsListViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}

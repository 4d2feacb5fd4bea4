/*
 * Lists subjects in a RecyclerView, showing each row's name and an icon loaded by Picasso from a
 * fixed upload path plus the subject's icon value. Each row gets a SubjectClickListener holding
 * this adapter and the bound subject. That listener reads type, isAudio and context from here, and
 * writes subjectId, subType and subjectName back before starting the next screen.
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

public class SubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SubjectsResult> subjects;
    public Context context;
    /**
     * Written by the click listener on each click, so these hold the last clicked subject rather
     * than any row's state.
     */
    public String subjectName;
    public int subjectId;
    /**
     * Fixed at construction and forwarded as the type extra. Values 15 and 16 route subjects whose
     * sub flag is not 1 to the class screen.
     */
    public int type;
    public int subType;
    public boolean isAudio;

    public SubjectsAdapter(ArrayList<SubjectsResult> subjects, Context context, int type, boolean isAudio) {
        this.subjects = subjects;
        this.context = context;
        this.type = type;
        this.isAudio = isAudio;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder subjectsViewHolder = (SubjectViewHolder) holder;

        SubjectsResult subject = subjects.get(position);

        subjectsViewHolder.nameView.setText(subjects.get(position).getSub_name());
        // The URL is the base path with getIcon() appended as is. No callback is passed, so load
        // results are not reported here.
        Picasso.get().load(new StringBuilder("https://cdn.example/my/uploads/subject/crop/")
                .append(subjects.get(position).getIcon()).toString()).into(subjectsViewHolder.iconView, null);
        subjectsViewHolder.itemView.setOnClickListener(new SubjectClickListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}

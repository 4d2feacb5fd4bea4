/*
 * Lists subjects, each with a name and an icon loaded from a URL built from the subject's icon
 * field, and gives each row a SubjectClickListener. The class id and type from the constructor are
 * passed on unchanged by that listener, while subId, subCategory and subName start at their
 * default values and are filled only when a row is tapped.
 */
package app.subjects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.util.ViewUtils;

public class SubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three fields hold the last tapped subject, written by SubjectClickListener.
     */
    public int subId;
    public int subCategory;
    public String subName;
    public ArrayList<SubjectsResult> subjects;
    public Context context;
    public int classId;
    public int type;

    public SubjectsAdapter(ArrayList<SubjectsResult> subjects, Context context, int classId, int type) {
        this.subjects = subjects;
        this.context = context;
        this.classId = classId;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size is called on it directly.
        return subjects.size();
    }

    // Holds the views of one subject item
    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        @SuppressWarnings({"ConstantConditions"})
        public SubjectViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.new_sub_item, parent, false);
        return new SubjectViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        SubjectsResult subject = subjects.get(position);
        // The icon name is appended to a fixed path: an icon "a.png" gives the path ending in
        // "/crop/a.png"; a null icon becomes the text "null" in the URL.
        String url = "https://cdn.example/my/uploads/subject/crop/" + subject.getIcon();
        // The image goes into iconView with a null callback, so nothing is notified when loading
        // ends.
        ViewUtils.imageRequest(subjects.get(position), subjectViewHolder.nameView)
                .load(url).into(subjectViewHolder.iconView, null);

        // A new listener is built on each bind with the subject now shown, so a recycled row opens
        // the right subject.
        subjectViewHolder.itemView.setOnClickListener(new SubjectClickListener(this, subject));
    }
}

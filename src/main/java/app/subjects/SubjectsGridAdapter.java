/*
 * Shows the same subject items as SubjectsAdapter, reusing the new_sub_item layout and the same
 * icon URL scheme, but hands taps to SubjectItemClickListener. Class id and type come from the
 * constructor and pass to the next screen unchanged; subId, subCategory and subName are defaults
 * until that listener writes the tapped subject into them.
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

public class SubjectsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SubjectsResult> subjects;
    public Context context;
    public int classId;
    /**
     * subId, subCategory and subName describe the last tapped subject; type stays as given at
     * construction.
     */
    public int subId, subCategory, type;
    public String subName;

    public SubjectsGridAdapter(ArrayList<SubjectsResult> subjects, Context context, int classId, int type) {
        this.subjects = subjects;
        this.context = context;
        this.classId = classId;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // subjects must be non-null, as size is called on it without a check.
        return subjects.size();
    }

    // Holds the views of one subject item
    public class SubjectGridViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        @SuppressWarnings({"ConstantConditions"})
        public SubjectGridViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.new_sub_item, parent, false);
        return new SubjectGridViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectGridViewHolder subjectViewHolder = (SubjectGridViewHolder) holder;
        SubjectsResult subject = subjects.get(position);
        // For an icon "b.png" the path ends in "/crop/b.png"; a null icon puts the word "null"
        // into the path.
        String url = "https://cdn.example/my/uploads/subject/crop/" + subject.getIcon();
        // No callback is given for the image load, so the row is not told when it finishes or
        // fails.
        ViewUtils.imageRequest(subjects.get(position), subjectViewHolder.nameView)
                .load(url).into(subjectViewHolder.iconView, null);

        // The listener is rebuilt each bind, capturing the subject shown now, so a reused row
        // never opens the item it showed before.
        subjectViewHolder.itemView.setOnClickListener(new SubjectItemClickListener(this, subject));
    }
}

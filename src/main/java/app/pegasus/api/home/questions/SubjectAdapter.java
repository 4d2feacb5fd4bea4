/*
 * Binds SubjectsResult rows to a name and an icon loaded by Picasso, then opens the next screen on
 * tap. The adapter's level, type and mode flags are the same for every row and travel in the
 * intent, so the next screen keeps the regular, preliminary or LDC mode. Rows with sub-topics lead
 * to QuestionAnswer_3, which can list them with SubTopicAdapter.
 */
package app.pegasus.api.home.questions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer_3;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Subjects of the question flow: a subject with sub-topics opens QuestionAnswer_3, any other opens
 * its question pages; the mode flags are passed on.
 */
public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SubjectsResult> subjectList;
    public Context context;
    public int level, type;
    public boolean isPreliminary, isLDC;
    public String pscType;

    public SubjectAdapter(ArrayList<SubjectsResult> subjectList, Context context, int level, int type, boolean isPreliminary, boolean isLDC, String pscType) {
        this.subjectList = subjectList;
        this.context = context;
        this.level = level;
        this.type = type;
        this.isPreliminary = isPreliminary;
        this.isLDC = isLDC;
        this.pscType = pscType;
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        // Child views are looked up again in each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectsResult subject = subjectList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.sub_name)).setText(subject.getSub_name());
        // The icon name is appended to a fixed upload path. Picasso loads it asynchronously into
        // the row's icon view with no callback.
        Picasso.get().load("https://cdn.example/my/uploads/subject/crop/" + subject.getIcon())
                .into((ImageView) holder.itemView.findViewById(R.id.icon), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only getSub() == 1 opens QuestionAnswer_3. Any other value, such as 0 or 2,
                // opens SelectQuestionNumber.
                Intent intent = new Intent(context, subject.getSub() == 1 ? QuestionAnswer_3.class : SelectQuestionNumber.class);
                intent.putExtra("sub_id", subject.getSub_id());
                intent.putExtra("sub_name", subject.getSub_name());
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                // status 1 and count_type 3 are fixed for every subject in this flow.
                intent.putExtra("status", 1);
                intent.putExtra("count_type", 3);
                intent.putExtra("isPreliminary", isPreliminary);
                intent.putExtra("isLDC", isLDC);
                intent.putExtra("pscType", pscType);
                context.startActivity(intent);
            }
        });
    }
}

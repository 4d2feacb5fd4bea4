/*
 * Lists video subjects by name and icon and opens the next screen on tap. Subjects whose sub flag
 * is 1 go to VideosSub_2 and all others go to Videos. The adapter's type goes into every intent
 * along with the subject id and name. Binding and counting both read through rows(), so overriding
 * rows() changes what is shown without touching either method.
 */
package app.home.network.loader.shared;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Videos.Videos;
import com.alsavia.pscpegasus.Home.Videos.VideosSub_2;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Video subjects: a subject with sub-subjects (sub 1) opens their list in VideosSub_2, any other
 * opens its videos.
 */
public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.SubjectHolder> {

    public ArrayList<SubjectsResult> subjectsList;
    public Context context;
    public int type;

    public SubjectsAdapter(ArrayList<SubjectsResult> subjectsList, Context context, int type) {
        this.subjectsList = subjectsList;
        this.context = context;
        this.type = type;
    }

    /** The rows shown. */
    public List<SubjectsResult> rows() {
        return subjectsList;
    }

    @NonNull
    @Override
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        final SubjectsResult subject = rows().get(position);
        holder.nameView.setText(subject.getSub_name());
        // The icon name is appended to a fixed crop folder with no null or empty check.
        Picasso.get().load("https://cdn.example/my/uploads/subject/crop/" + subject.getIcon()).into(holder.iconView);
        // A new listener is set on each bind and captures that bind's subject, so a recycled row
        // opens the subject it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, sub 1 opens VideosSub_2, while sub 0 or 2 opens Videos.
                Intent intent = new Intent(context, subject.getSub() == 1 ? VideosSub_2.class : Videos.class);
                intent.putExtra("sub_id", subject.getSub_id());
                intent.putExtra("sub_name", subject.getSub_name());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public SubjectHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}

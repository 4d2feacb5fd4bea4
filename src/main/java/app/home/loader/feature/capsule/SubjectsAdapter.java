/*
 * Lists capsule subjects by name and icon. Tapping a row opens either the next subject level or
 * that subject's capsules, and passes the subject's sub_id in both cases. Capsule_2 also receives
 * the subject's name and icon and the adapter's type.
 */
package app.home.loader.feature.capsule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Capsule.Capsule_2;
import com.alsavia.pscpegasus.Home.Capsule.Capsule_3;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Capsule subject list: a subject with sub-subjects (sub 1) opens Capsule_2, any other its capsules.
 */
public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.SubjectHolder> {

    /**
     * Kept as given, not copied; other code may change its contents and then notify.
     */
    public ArrayList<SubjectsResult> items;
    public Context context;
    /**
     * Only passed on to Capsule_2 as its "type" extra.
     */
    public int type;

    public SubjectsAdapter(ArrayList<SubjectsResult> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        final SubjectsResult subject = items.get(position);
        holder.nameView.setText(subject.getSub_name());
        // With a null or empty icon nothing is loaded, so a reused holder keeps the icon of the
        // row it showed before.
        if (subject.getIcon() != null && !subject.getIcon().isEmpty()) {
            Picasso.get().load("https://files.example/my/uploads/subject/crop/" + subject.getIcon()).into(holder.iconView, null);
        }
        // A new listener on each bind captures this row's subject, because holders are reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(subject);
            }
        });
    }

    public void open(SubjectsResult subject) {
        Intent intent;
        // Only sub equal to 1 goes down a level; 0 or any other value opens the capsules directly.
        if (subject.getSub() == 1) {
            intent = new Intent(context, Capsule_2.class);
            intent.putExtra("sub_name", subject.getSub_name());
            intent.putExtra("icon", subject.getIcon());
            intent.putExtra("type", type);
        } else {
            intent = new Intent(context, Capsule_3.class);
        }
        // Added after the branch, so both target screens receive it.
        intent.putExtra("sub_id", subject.getSub_id());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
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

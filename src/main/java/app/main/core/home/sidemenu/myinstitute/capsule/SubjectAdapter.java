/*
 * Binds capsule subject rows from the items list and builds the intent for a tap. The adapter-wide
 * type is copied into that intent whichever of the two screens it targets.
 */
package app.main.core.home.sidemenu.myinstitute.capsule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_2;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Institute capsule subjects: one with sub-subjects (sub 1) opens Myinsti_Capsule_2, any other
 * its capsules in Myinsti_Capsule_3.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.Holder> {
    public ArrayList<SubjectsResult> items;
    public Context context;
    /**
     * One value for all rows, forwarded as the "type" extra whatever screen the tap opens.
     */
    public int type;

    public SubjectAdapter(ArrayList<SubjectsResult> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final, so the listener keeps the subject bound at this position.
        final SubjectsResult subject = items.get(position);
        holder.nameView.setText(subject.getSub_name());
        // Subjects without an icon name start no image request.
        if (subject.getIcon() != null && !subject.getIcon().isEmpty()) {
            Picasso.get().load("https://learning-portal.example/my/uploads/subject/crop/" + subject.getIcon()).into(holder.iconView, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a sub value of exactly 1 picks the sub-subject list; 0, 2 or any other
                // value goes to the capsule list.
                Intent intent = new Intent(context, subject.getSub() == 1 ? Myinsti_Capsule_2.class : Myinsti_Capsule_3.class);
                // For a subject with sub_id 7 and sub 0, Myinsti_Capsule_3 starts with sub_id 7,
                // the subject's name and this adapter's type.
                intent.putExtra("sub_id", subject.getSub_id());
                intent.putExtra("sub_name", subject.getSub_name());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sub_name);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}

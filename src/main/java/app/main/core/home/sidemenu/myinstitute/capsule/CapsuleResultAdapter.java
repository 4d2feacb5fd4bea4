/*
 * Shows capsule entries as rows of heading, date and description. The description starts clipped
 * to three lines, and each tap on a row switches it between three lines and no limit.
 */
package app.main.core.home.sidemenu.myinstitute.capsule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.MyInsti_CapsuleResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * The capsules of one subject: heading, date and the text; a tap folds the text in or out.
 */
public class CapsuleResultAdapter extends RecyclerView.Adapter<CapsuleResultAdapter.Holder> {
    public Context context;
    /**
     * Kept by reference and read on every bind; changes to it need a notify call on this adapter.
     */
    public ArrayList<MyInsti_CapsuleResult> items;

    public CapsuleResultAdapter(Context context, ArrayList<MyInsti_CapsuleResult> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_capsule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MyInsti_CapsuleResult item = items.get(position);
        holder.headingView.setText(item.getHeading());
        holder.dateView.setText(item.getDate());
        holder.descriptionView.setText(item.getDescription());
        // Reset on every bind, so a row reused from recycling always starts folded, whatever state
        // its previous item was in.
        holder.descriptionView.setMaxLines(3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by reading the current limit: 3 becomes Integer.MAX_VALUE, and any other
                // value goes back to 3. The holder is final, so the listener acts on this row's
                // own description view.
                holder.descriptionView.setMaxLines(holder.descriptionView.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView headingView, dateView, descriptionView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            headingView = itemView.findViewById(R.id.heading);
            dateView = itemView.findViewById(R.id.date);
            descriptionView = itemView.findViewById(R.id.description);
        }
    }
}

/*
 * Base class for the previous-question lists. It inflates a one-text row, fills it from name(item)
 * and calls open(item) on tap, so each subclass supplies only the label and the next screen. The
 * item list and context are public and shared with subclasses, which use the context to start
 * activities.
 */
package app.home.previous;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * One line per item of a subject-wise previous-question list; a tap opens the next list.
 */
public abstract class PqListAdapter<T> extends RecyclerView.Adapter<PqListAdapter.Holder> {

    public ArrayList<T> items;
    public Context context;

    public PqListAdapter(ArrayList<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public abstract String name(T item);

    public abstract void open(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each bind sets a new listener that captures this position's item, so a recycled row
        // opens the item it now shows.
        final T item = items.get(position);
        holder.nameView.setText(name(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the list by reference, so items added to it appear after a notify call.
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.exam_name);
        }
    }
}

/*
 * Shows the institute's classes as rows, each with a picture and a name. onCreateViewHolder
 * inflates the class-row layout, and onBindViewHolder copies the picture and name of the ClassItem
 * at the position into the holder's views. There are no click handlers, so the rows are display
 * only.
 */
package app.home.loader.ui.sidemenu.myinstitute.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Rows of the institute's class list: picture and name.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.Holder> {
    /**
     * Kept by reference; the caller changes it and then notifies the adapter.
     */
    public ArrayList<ClassItem> items;
    public Context context;

    public ClassAdapter(ArrayList<ClassItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClassItem item = items.get(position);
        // The image field holds a drawable resource id, so it must name a real resource or the
        // call fails.
        holder.imageView.setImageResource(item.image);
        // Only the picture and the name are shown; the item's id is never read here.
        holder.nameView.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.classImage);
            nameView = itemView.findViewById(R.id.className);
        }
    }
}

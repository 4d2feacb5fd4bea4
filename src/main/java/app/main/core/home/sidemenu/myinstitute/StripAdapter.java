/*
 * Base for the institute home lists. Subclasses supply a title, a full image URL and the intent to
 * start for each item. This class inflates the myinsti_strip_item rows, loads each image with
 * Picasso and starts the returned intent on a tap.
 */
package app.main.core.home.sidemenu.myinstitute;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A strip of the institute home (current affairs, news): picture and title; a card opens the whole item.
 */
public abstract class StripAdapter<T> extends RecyclerView.Adapter<StripAdapter.Holder> {
    /**
     * Held by reference; callers change it in place and then notify the adapter, as
     * MyInstitutePresenter does.
     */
    public ArrayList<T> items;
    public Context context;

    public StripAdapter(ArrayList<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public abstract String title(T item);

    /**
     * Must return a complete URL, since it is passed straight to Picasso.
     */
    public abstract String imageUrl(T item);

    /** The screen showing the whole item, with its extras. */
    public abstract Intent open(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final, so the click listener opens the item bound here. Each bind sets a new listener,
        // so a reused holder opens its current item.
        final T item = items.get(position);
        holder.titleView.setText(title(item));
        Picasso.get().load(imageUrl(item)).into(holder.imageView, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(open(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.stripImage);
            titleView = itemView.findViewById(R.id.stripTitle);
        }
    }
}

/*
 * Shows institute notifications as rows with a title, a date and a text. onCreateViewHolder
 * inflates the notification row, and onBindViewHolder copies the three fields of the item at the
 * position into the holder's text views. There are no click handlers, and the list is only read,
 * never changed.
 */
package app.home.loader.ui.sidemenu.myinstitute.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.Myinsti_Notif_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * One row per institute notification: title, date and text.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    /**
     * Kept by reference; whoever fills it must also notify the adapter.
     */
    public ArrayList<Myinsti_Notif_Result> items;
    public Context context;

    public NotificationAdapter(ArrayList<Myinsti_Notif_Result> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Myinsti_Notif_Result item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // The date is shown exactly as the result object returns it; nothing here parses or
        // formats it.
        holder.dateView.setText(item.getDate());
        holder.descriptionView.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView, descriptionView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notifTitle);
            dateView = itemView.findViewById(R.id.notifDate);
            descriptionView = itemView.findViewById(R.id.notifDescription);
        }
    }
}

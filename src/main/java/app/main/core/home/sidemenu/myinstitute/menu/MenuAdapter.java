/*
 * Shows the institute's sections as MenuItem rows with an icon and a name. A tap passes the item's
 * id to open, which maps ids 1 to 5 to a fixed screen and starts it, and ignores any other id.
 */
package app.main.core.home.sidemenu.myinstitute.menu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_2;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * The institute's section grid: the shortcut's id picks the section it opens.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    /**
     * Held by reference. Each MenuItem's image must be a drawable resource id, because it goes
     * straight to setImageResource.
     */
    public ArrayList<MenuItem> items;
    public Context context;

    public MenuAdapter(ArrayList<MenuItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MenuItem item = items.get(position);
        holder.imageView.setImageResource(item.image);
        holder.nameView.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed, so which screen opens depends on the switch in open, not
                // on the row's position or name.
                open(item.id);
            }
        });
    }

    /**
     * An id of 3 starts Myinsti_Classes. An id of 0, 6 or any other unlisted value returns before
     * an intent is made, so that tap does nothing. Adding a section needs a new case here and a
     * MenuItem with that id.
     */
    public void open(int id) {
        Class<?> screen;
        switch (id) {
            case 1:
                screen = Myinsti_TodayExam_2.class;
                break;
            case 2:
                screen = Myinsti_Capsule.class;
                break;
            case 3:
                screen = Myinsti_Classes.class;
                break;
            case 4:
                screen = Myinsti_Gallery.class;
                break;
            case 5:
                screen = Myinsti_Notifications.class;
                break;
            default:
                return;
        }
        // screen is set on every path that reaches here, because the default branch returns.
        context.startActivity(new Intent(context, screen));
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
            imageView = itemView.findViewById(R.id.menuImage);
            nameView = itemView.findViewById(R.id.menuName);
        }
    }
}

package app.main.core.home.sidemenu.myinstitute.currentaffair;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.CurrentAffairs.CurrentAffairs_2;
import com.alsavia.pscpegasus.Model.MyInsti_CurrentAffair;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's current affairs strip; a card opens the whole item in CurrentAffairs_2.
 */
public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.Holder> {
    public ArrayList<MyInsti_CurrentAffair> items;
    public Context context;

    public CurrentAffairAdapter(ArrayList<MyInsti_CurrentAffair> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MyInsti_CurrentAffair item = items.get(position);
        holder.titleView.setText(item.getHeading());
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/current_affair/" + item.getImage()).into(holder.imageView, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CurrentAffairs_2.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("heading", item.getHeading());
                intent.putExtra("description", item.getDescription());
                intent.putExtra("image", item.getImage());
                context.startActivity(intent);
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

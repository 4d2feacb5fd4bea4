package app.main.core.home.sidemenu.myinstitute.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.News.Myinsti_News2;
import com.alsavia.pscpegasus.Model.MyInsti_News;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's news strip; a card opens the whole item in Myinsti_News2.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
    public ArrayList<MyInsti_News> items;
    public Context context;

    public NewsAdapter(ArrayList<MyInsti_News> items, Context context) {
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
        final MyInsti_News item = items.get(position);
        holder.titleView.setText(item.getTitle());
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/news/crop/" + item.getImage()).into(holder.imageView, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Myinsti_News2.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("description", item.getDescription());
                intent.putExtra("author", item.getAuthor());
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

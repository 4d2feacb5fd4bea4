/*
 * Shows news items as rows with an image loaded by Picasso, a title and an author, and gives each
 * row a NewsClickListener that opens the item. The public description, title, image, author and
 * newsId fields hold nothing until a click, when NewsClickListener copies the clicked item into
 * them before building its intent.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.alsavia.pscpegasus.Model.HomeNews;
import com.alsavia.pscpegasus.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<HomeNews> newsList;
    /**
     * Written by NewsClickListener on each click; they keep the last clicked item's values.
     */
    public String description, title, image, author;
    public int newsId;

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView author;

        public NewsViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.imgTV);
            title = view.findViewById(R.id.nameTV);
            author = view.findViewById(R.id.timeView);
        }
    }

    public NewsAdapter(List<HomeNews> list, Context context, String extra) {
        // The caller's list is kept by reference, not copied, so clearNewslAdapter empties the
        // caller's list too.
        this.newsList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
        HomeNews homeNews = newsList.get(position);

        // The stored image name is appended to a fixed uploads path to form the URL.
        Picasso.get()
                .load("https://files.example/my/uploads/news/" + homeNews.getImage())
                .into(newsViewHolder.image, null);

        newsViewHolder.title.setText(newsList.get(position).getTitle());
        newsViewHolder.author.setText(newsList.get(position).getAuthor());
        // The listener keeps the position as it was at bind time.
        newsViewHolder.itemView.setOnClickListener(new NewsClickListener(this, position, homeNews));
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public void clearNewslAdapter() {
        newsList.clear();
        notifyDataSetChanged();
    }
}

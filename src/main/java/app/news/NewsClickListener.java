/*
 * Opens the News_2 screen for a tapped news row. It reads the item at the stored position from the
 * adapter's list, copies its id, title, description, author and image into the adapter's fields,
 * then sends those values as extras under the same names, id as an int, from the adapter's
 * context.
 */
package app.news;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.pscpegasus.Home.News.News_2;
import com.alsavia.pscpegasus.Model.HomeNews;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;
    public final HomeNews news;

    public NewsClickListener(NewsAdapter newsAdapter, int position, HomeNews homeNews) {
        this.adapter = newsAdapter;
        this.position = position;
        this.news = homeNews;
    }

    @Override
    public void onClick(View view) {
        // Logs the title and description left by the previous click, or null before the first one.
        Log.e("adapter", "onClick: heading: " + adapter.title + "   des: " + adapter.description);
        adapter.newsId = adapter.newsList.get(this.position).getId();
        adapter.title = adapter.newsList.get(this.position).getTitle();
        adapter.description = adapter.newsList.get(this.position).getDescription();
        adapter.author = adapter.newsList.get(this.position).getAuthor();
        adapter.image = adapter.newsList.get(this.position).getImage();
        Log.e("TAG", "news: image name: " + news.getImage());
        Intent intent = new Intent(adapter.context, News_2.class);
        intent.putExtra("id", adapter.newsId);
        intent.putExtra("title", adapter.title);
        intent.putExtra("description", adapter.description);
        intent.putExtra("image", adapter.image);
        intent.putExtra("author", adapter.author);
        adapter.context.startActivity(intent);
        Log.e("TAG", "onClick: ok");
    }
}

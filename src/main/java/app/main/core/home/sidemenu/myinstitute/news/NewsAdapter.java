/*
 * Plugs news items into StripAdapter. The title is the card text, and the image name is appended
 * to the cropped news upload path. open packs the id, title, description, author and image name as
 * extras for Myinsti_News2.
 */
package app.main.core.home.sidemenu.myinstitute.news;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.News.Myinsti_News2;
import com.alsavia.pscpegasus.Model.MyInsti_News;

import java.util.ArrayList;

import app.main.core.home.sidemenu.myinstitute.StripAdapter;

/**
 * The institute's news strip; a card opens the whole item in Myinsti_News2.
 */
public class NewsAdapter extends StripAdapter<MyInsti_News> {

    public NewsAdapter(ArrayList<MyInsti_News> items, Context context) {
        super(items, context);
    }

    @Override
    public String title(MyInsti_News item) {
        return item.getTitle();
    }

    @Override
    public String imageUrl(MyInsti_News item) {
        return "https://learning-portal.example/my/uploads/institutes/news/crop/" + item.getImage();
    }

    @Override
    public Intent open(MyInsti_News item) {
        // Returns the intent without starting it; StripAdapter starts it when the card is tapped.
        Intent intent = new Intent(context, Myinsti_News2.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("description", item.getDescription());
        intent.putExtra("author", item.getAuthor());
        intent.putExtra("image", item.getImage());
        return intent;
    }
}

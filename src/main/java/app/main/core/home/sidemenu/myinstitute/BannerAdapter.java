/*
 * Backs a ViewPager with one pager_item page per banner. The banner's image name is appended to
 * the institute banner upload path and loaded with Picasso, and the page view itself is the key
 * object returned to the pager.
 */
package app.main.core.home.sidemenu.myinstitute;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.pscpegasus.Model.MyInsti_Banner;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of the institute's banners; a banner with a link opens it in the browser.
 */
public class BannerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<MyInsti_Banner> banners;

    public BannerAdapter(Context context, ArrayList<MyInsti_Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches a key only when they
        // are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.pager_item, container, false);
        ImageView imageView = page.findViewById(R.id.imageView);
        final MyInsti_Banner banner = banners.get(position);
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/banner/" + banner.getImage()).into(imageView, null);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing; any other text is parsed as a Uri
                // and sent as an ACTION_VIEW intent.
                if (banner.getLink() != null && !banner.getLink().isEmpty()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink())));
                }
            }
        });
        // The pager expects instantiateItem to add the page to the container itself; destroyItem
        // removes it again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Feeds a ViewPager with one clickable image page per banner. Each page is inflated from
 * pager_item, and its image is fetched with Picasso from a fixed upload path plus the banner's
 * image name. Tapping a page opens the banner's link with ACTION_VIEW. The adapter keeps the
 * caller's list itself rather than a copy, so clearSlider empties that same list.
 */
package app.home.loader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import com.alsavia.pscpegasus.Model.HomeBanner;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class HomeBannerPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<HomeBanner> banners;
    public LayoutInflater inflater;

    public HomeBannerPagerAdapter(Context context, ArrayList<HomeBanner> item, String url) {
        this.context = context;
        this.banners = item;

        //This is use for LayoutInflater for load file
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Return the banner size
        return banners.size();
    }

    /**
     * The page object is the inflated root view, so pager_item's root must be a LinearLayout, or
     * this cast and the one in destroyItem throw.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching and added to the container once below; the view
        // itself is returned as the page's key.
        View pagerItem = inflater.inflate(R.layout.pager_item, container, false);


        ImageView imageView = pagerItem.findViewById(R.id.imageView);

        final HomeBanner banner = banners.get(position);

        String url = "https://cdn.example/my/uploads/banner/" + banner.getImage();
        // Loading runs asynchronously with no callback, so nothing is notified if the fetch fails.
        Picasso.get().load(url).into(imageView, null);
        pagerItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String data = banner.getLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A null or empty link counts as missing; a link no installed app opens shows a
                // toast.
                if (!TextUtils.isEmpty(data)) {
                    // Open the banner's link
                    intent.setData(Uri.parse(data));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        container.addView(pagerItem);
        return pagerItem;
    }

    /**
     * Empties the list and tells the pager that the page count is now 0.
     */
    public void clearSlider() {
        banners.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}

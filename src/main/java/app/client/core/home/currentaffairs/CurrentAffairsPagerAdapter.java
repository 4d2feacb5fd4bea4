/*
 * ViewPager adapter that builds each current-affairs page on demand in instantiateItem. It adds
 * the page to the container and returns the page view itself as the key, which isViewFromObject
 * compares by identity and destroyItem removes. getItemPosition always answers POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page from items. The questions button reads the date range
 * from the context, so the context must be the CurrentAffairs screen.
 */
package app.client.core.home.currentaffairs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.pscpegasus.Model.Current_Affairs_Result;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per current-affairs item: heading, date, picture and text, with a button to the questions
 * of the screen's date range.
 */
public class CurrentAffairsPagerAdapter extends PagerAdapter {

    /**
     * Mutable list that the loader clears and refills; the count and the pages read it directly.
     */
    public List<Current_Affairs_Result> items;
    public Context context;

    public CurrentAffairsPagerAdapter(List<Current_Affairs_Result> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt when the date range changes the list.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the page can be filled before addView.
        View page = LayoutInflater.from(context).inflate(R.layout.current_affairs_page, container, false);
        Current_Affairs_Result item = items.get(position);
        ((TextView) page.findViewById(R.id.heading)).setText(item.getHeading());
        ((TextView) page.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) page.findViewById(R.id.description)).setText(item.getDescription());
        ImageView imageView = page.findViewById(R.id.image);
        // A missing or empty image name hides the picture; a named image is loaded by Picasso with
        // no completion callback.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Picasso.get().load("https://files.example/my/uploads/current_affairs/" + item.getImage()).into(imageView, null);
        } else {
            imageView.setVisibility(View.GONE);
        }
        page.findViewById(R.id.questions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are read at tap time, so a page built before the range changed still
                // passes the current range.
                context.startActivity(new Intent(context, CurentAffairs_Questions.class)
                        .putExtra("first_date", ((CurrentAffairs) context).fromDate)
                        .putExtra("second_date", ((CurrentAffairs) context).toDate));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }
}

/*
 * Stateless static helpers. Several are aliases that forward to one another, such as the three
 * layout manager setters and the three string builder starters, so changing the forwarding target
 * changes every alias.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

/**
 * Small view helpers shared by the screens: inflating rows, list layout managers, backgrounds,
 * ad requests, string builders and the image loader.
 */
public class ViewUtils {

    public static View inflate(View view, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(view.getContext()).inflate(layout, parent, attach);
    }

    /**
     * Orientation and reverse go straight to LinearLayoutManager, with the list's own context.
     */
    public static void setLinearLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }

    /**
     * Same as setLinearLayoutManager; the orientation argument decides the direction, not the
     * method name.
     */
    public static void setVerticalLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        setLinearLayoutManager(orientation, reverse, recyclerView);
    }

    public static void setupLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        setLinearLayoutManager(orientation, reverse, recyclerView);
    }

    /**
     * ContextCompat resolves the drawable for the given context before it is set as the
     * background.
     */
    public static void setBackground(Context context, int drawable, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    public static AdRequest.Builder createAdRequestBuilder(AdView adView, int flags) {
        // Returns a fresh builder on each call, with nothing added to it.
        return new AdRequest.Builder();
    }

    public static AdRequest.Builder newAdRequestBuilder(AdView adView, int flags) {
        return createAdRequestBuilder(adView, flags);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createStringBuilder(String start) {
        return builder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return builder(start);
    }

    /** Shows a subject's name in the view and hands back the loader for its icon. */
    public static Picasso imageRequest(Object item, View view) {
        // Text is set only when the item is a SubjectsResult and the view a TextView; otherwise
        // only the Picasso instance comes back.
        if (item instanceof SubjectsResult && view instanceof TextView) {
            ((TextView) view).setText(((SubjectsResult) item).getSub_name());
        }
        return Picasso.get();
    }

    public static void log(String message, String detail, String tag) {
        // Logs at error level under tag, with message and detail joined without a separator; tag
        // is the last argument.
        Log.e(tag, message + detail);
    }
}

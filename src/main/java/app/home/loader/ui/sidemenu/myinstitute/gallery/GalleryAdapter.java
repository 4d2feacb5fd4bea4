/*
 * Shows the photos of one album in a grid, loading each with Picasso. onBindViewHolder builds the
 * path from the adapter's album id and the photo's file name. There are no click handlers and no
 * check for an empty file name.
 */
package app.home.loader.ui.sidemenu.myinstitute.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Result;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The photos of one album; they sit in that album's upload folder.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    public ArrayList<MyInsti_Gallery_Result> items;
    public Context context;
    /**
     * Used in the path of every photo, so all the items must belong to this one album.
     */
    public int albumId;

    public GalleryAdapter(ArrayList<MyInsti_Gallery_Result> items, Context context, int albumId) {
        this.items = items;
        this.context = context;
        this.albumId = albumId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyInsti_Gallery_Result photo = items.get(position);
        // For album 7 and a photo named b.jpg, the path ends in "7/b.jpg" under the gallery upload
        // folder; no Picasso callback is given.
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/gallery/" + albumId + "/" + photo.getImage()).into(holder.imageView, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photo);
        }
    }
}

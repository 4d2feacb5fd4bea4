/*
 * Shows album cards with a cover and a name, and opens the album's photos on a tap.
 * onBindViewHolder writes the name, loads the cover with Picasso from a path built from the
 * album's id and image file, and captures the album for the click listener. The tap passes only
 * the album id to the photo screen.
 */
package app.home.loader.ui.sidemenu.myinstitute.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Result;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Album cards (cover and name); a card opens the album's photos.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    public ArrayList<MyInsti_Album_Result> items;
    public Context context;

    public AlbumAdapter(ArrayList<MyInsti_Album_Result> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MyInsti_Album_Result album = items.get(position);
        holder.nameView.setText(album.getName());
        // The cover is loaded only when there is a non-empty file name; otherwise no image request
        // is made for this bind.
        if (album.getImage() != null && !album.getImage().isEmpty()) {
            // The path is the gallery upload folder, then the album id, a slash and the file name:
            // album 7 with cover a.jpg ends in "7/a.jpg". No Picasso callback is given.
            Picasso.get().load("https://learning-portal.example/my/uploads/institutes/gallery/" + album.getId() + "/" + album.getImage()).into(holder.imageView, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Myinsti_Gallery_2.class);
                // Only the id is passed; the photo screen must look up the album's photos itself.
                intent.putExtra("album_id", album.getId());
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
        public TextView nameView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.albumImage);
            nameView = itemView.findViewById(R.id.albumName);
        }
    }
}

/*
 * Feeds a list of image-and-label tiles to a RecyclerView on the Home screen and gives each tile a
 * click listener built from its position. HomeGridClickListener reads the home activity from this
 * adapter and writes selectedType back to it, so the adapter also holds state shared between the
 * tiles and the screens they open.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.GridViewModel;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.util.ViewUtils;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Home home;
    public ArrayList<GridViewModel> items;

    public HomeGridAdapter(ArrayList<GridViewModel> items, Home home) {
        this.items = items;
        this.home = home;
    }
    /**
     * Last type code chosen by a tile tap; HomeGridClickListener sets it and then sends it as the
     * "type" extra. It stays 0 until such a tap.
     */
    public int selectedType;
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView labelView;
        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.images);
            labelView = itemView.findViewById(R.id.labels);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.grid_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        gridViewHolder.imageView.setImageResource(items.get(position).getImages());
        gridViewHolder.labelView.setText(items.get(position).getLabels());
        // The listener gets the position, not the item, so the screen opened depends on the tile's
        // place in the list. A new listener replaces the old one on every bind, so a recycled view
        // never keeps a stale position.
        gridViewHolder.itemView.setOnClickListener(new HomeGridClickListener(this, position));
    }
}

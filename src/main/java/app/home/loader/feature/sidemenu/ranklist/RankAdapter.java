/*
 * Binds rank list entries to rank_item rows showing rank, name and score. A photo is loaded by
 * Picasso from the server's upload folder when the entry names an image. The items list is held by
 * reference and read at every bind and count.
 */
package app.home.loader.feature.sidemenu.ranklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.Ranklist_Model;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rank list rows: rank, photo, name and score.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

    public List<Ranklist_Model> items;

    public RankAdapter(List<Ranklist_Model> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        Ranklist_Model item = items.get(position);
        holder.rankView.setText(String.valueOf(item.getRank()));
        holder.nameView.setText(item.getName());
        holder.scoreView.setText(String.valueOf(item.getScore()));
        // Only a non-empty image name is loaded; a null or empty one leaves the image view as it
        // was.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            // The entry's image name is appended to a fixed upload path on the server.
            Picasso.get().load("https://server.example/my/uploads/student_reg/" + item.getImage()).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RankHolder extends RecyclerView.ViewHolder {
        public TextView rankView, nameView, scoreView;
        public ImageView imageView;

        public RankHolder(@NonNull View itemView) {
            super(itemView);
            // rankTV, nameTV, scoreTV and userImage are the ids used in rank_item.
            rankView = itemView.findViewById(R.id.rankTV);
            nameView = itemView.findViewById(R.id.nameTV);
            scoreView = itemView.findViewById(R.id.scoreTV);
            imageView = itemView.findViewById(R.id.userImage);
        }
    }
}

/*
 * Shows study materials in a RecyclerView, each row with a fixed icon, the item's title and date,
 * a hidden bookmark button and a menu button. Binding gives the row a StudyFileClickListener and
 * the menu button a StudyMaterialMenuListener, both holding this adapter and the row's position.
 * Those listeners read materials and context from here, and the file listener writes heading and
 * fileName back. The list is public so a network callback can replace it and call
 * notifyDataSetChanged.
 */
package app.studymaterial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.StudyMaterialModel;
import com.alsavia.pscpegasus.R;

import java.util.List;

public class StudyMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale when new data arrives; listeners index into it by the position captured
     * at bind time.
     */
    public List<StudyMaterialModel> materials;
    public Context context;

    /**
     * Set by the file click listener just before it starts the viewer, so they hold the last
     * clicked row's values rather than any row's state.
     */
    public String heading;
    public String fileName;

    public StudyMaterialAdapter(List<StudyMaterialModel> materials, Context context) {
        this.materials = materials;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item, parent, false);
        return new StudyMaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudyMaterialViewHolder studyMaterialViewHolder = (StudyMaterialViewHolder) holder;

        studyMaterialViewHolder.iconView.setImageResource(R.drawable.notes_capsules);

        studyMaterialViewHolder.titleView.setText(materials.get(position).getTitle());
        studyMaterialViewHolder.dateView.setText(materials.get(position).getDate());

        // Bookmarks are not offered for study material, so the button is hidden on every bind.
        studyMaterialViewHolder.bookmarkButton.setVisibility(View.GONE);
        studyMaterialViewHolder.itemView.setOnClickListener(new StudyFileClickListener(this, position));
        studyMaterialViewHolder.moreButton.setOnClickListener(new StudyMaterialMenuListener(this,
                position, studyMaterialViewHolder.moreButton));
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    public class StudyMaterialViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView dateView;
        public ImageButton moreButton;
        public ImageButton bookmarkButton;

        public StudyMaterialViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.image1);
            titleView = itemView.findViewById(R.id.text1);
            dateView = itemView.findViewById(R.id.text2);
            moreButton = itemView.findViewById(R.id.more);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
        }
    }
}

/*
 * Lists app update entries in a RecyclerView, each row showing the title, the first feature's name
 * and the date of a WhatsNewModel. Rows get an UpdateClickListener with the bound model, which
 * opens the detail screen. The updates list is public so UpdateHistoryCallback can swap in a fresh
 * list and call notifyDataSetChanged. After that, getItemCount reports the new size.
 */
package app.updates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.NewFeatureModel;
import com.alsavia.pscpegasus.Model.WhatsNewModel;
import com.alsavia.pscpegasus.R;

import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Replaced by the history callback when its request succeeds; rows read it by position during
     * binding.
     */
    public List<WhatsNewModel> updates;

    public UpdateAdapter(Context context, List<WhatsNewModel> updates) {
        this.context = context;
        this.updates = updates;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_new_item, parent, false);
        return new UpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpdateViewHolder updateViewHolder = (UpdateViewHolder) holder;

        WhatsNewModel whatsNewModel = updates.get(position);

        updateViewHolder.titleView.setText(whatsNewModel.getTitle());

        List<NewFeatureModel> featureModels = whatsNewModel.getFeatures();
        // Only the first feature's name is shown; with no features the content view is cleared, so
        // a recycled holder shows no earlier update's text.
        if (featureModels != null && featureModels.size() > 0) {
            updateViewHolder.contentView.setText(featureModels.get(0).getName());
        } else {
            updateViewHolder.contentView.setText(null);
        }

        // Set on every bind, like the title, so no earlier row's date survives recycling.
        updateViewHolder.dateView.setText(whatsNewModel.getDate());

        // A new listener is made on each bind, holding the model at this position.
        updateViewHolder.itemView.setOnClickListener(new UpdateClickListener(this, whatsNewModel));
    }

    @Override
    public int getItemCount() {
        return updates.size();
    }

    public class UpdateViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView dateView;

        public UpdateViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            dateView = itemView.findViewById(R.id.dateTV);
        }
    }
}

/*
 * Shows feature models as numbered rows in a RecyclerView, inflating one feature_item per entry.
 * The list is held by reference in the public features field.
 */
package app.main.core.home.features;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.NewFeatureModel;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The features of one release, one numbered row each.
 */
public class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureHolder> {

    public List<NewFeatureModel> features;

    public FeaturesAdapter(List<NewFeatureModel> features) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference
        // null. A non-null list is kept, not copied, and later changes to it need a notify call
        // before they show.
        this.features = features == null ? new ArrayList<NewFeatureModel>() : features;
    }

    @NonNull
    @Override
    public FeatureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHolder holder, int position) {
        // Numbers count from 1: position 0 with the name Quiz shows as "1. Quiz".
        holder.nameView.setText((position + 1) + ". " + features.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public static class FeatureHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FeatureHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.featureName);
        }
    }
}

/*
 * Binds each achievement to a row with its photo, name, rank and exam, and opens AchievementsView
 * on a tap with the same fields as extras. The list is held by reference, so
 * clearAchievementsAdapter empties the list the caller passed in and redraws the rows.
 */
package app.ui.main.home.achievements;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Achievements.AchievementsView;
import com.alsavia.pscpegasus.Model.HomeAchievement;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Students of the institute who got a rank: photo, name, rank and exam; a tap opens the student's card.
 */
public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementViewHolder> {
    public List<HomeAchievement> achievements;
    /**
     * Used to start the card screen from row clicks.
     */
    public Context context;

    public AchievementsAdapter(List<HomeAchievement> achievements, Context context) {
        this.achievements = achievements;
        this.context = context;
    }

    public class AchievementViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public TextView name, rank, exam;

        public AchievementViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.achImage);
            name = view.findViewById(R.id.achName);
            rank = view.findViewById(R.id.achRank);
            exam = view.findViewById(R.id.achExam);
        }
    }

    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AchievementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.achievement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        final HomeAchievement achievement = achievements.get(position);
        holder.name.setText(achievement.getName());
        // The rank is shown after a label, so rank 3 reads "Rank 3".
        holder.rank.setText("Rank " + achievement.getRank());
        holder.exam.setText(achievement.getExam());
        // A null or empty image name skips loading; otherwise the photo is fetched by name from
        // the achievements upload folder and filled in asynchronously.
        if (!TextUtils.isEmpty(achievement.getImage())) {
            Picasso.get().load("https://cdn.example/my/uploads/achievements/" + achievement.getImage()).into(holder.image, null);
        }
        // The click captures this row's achievement, so a recycled row gets a fresh listener with
        // its new item on the next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AchievementsView.class);
                // Five fields go out under these keys; the screen that opens must look them up by
                // the same names.
                intent.putExtra("id", achievement.getId());
                intent.putExtra("name", achievement.getName());
                intent.putExtra("rank", achievement.getRank());
                intent.putExtra("exam", achievement.getExam());
                intent.putExtra("image", achievement.getImage());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    public void clearAchievementsAdapter() {
        // Clears the shared list itself, then notifies so the empty list is drawn.
        achievements.clear();
        notifyDataSetChanged();
    }
}

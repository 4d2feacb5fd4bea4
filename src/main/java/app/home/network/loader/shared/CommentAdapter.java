/*
 * Binds each Comment to a row with the commenter's name, text, date and picture. An institute
 * reply block appears only for comments whose reply is non-empty. A missing name or picture on a
 * comment falls back to the user values passed to the constructor, and the institute name and
 * picture also come from the constructor. Pictures are loaded with Picasso from one uploads folder
 * by file name.
 */
package app.home.network.loader.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.Comment;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The user's comments on a video or audio item, each with the institute's reply under it when
 * there is one.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    public List<Comment> commentList;
    public String userImage, instituteImage, userName, instituteName;

    public CommentAdapter(List<Comment> commentList, String userImage, String instituteImage, String userName, String instituteName) {
        this.commentList = commentList;
        this.userImage = userImage;
        this.instituteImage = instituteImage;
        this.userName = userName;
        this.instituteName = instituteName;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        Comment comment = commentList.get(position);
        // Only null falls back to userName; an empty name is shown as it is.
        holder.nameView.setText(comment.getName() != null ? comment.getName() : userName);
        holder.commentView.setText(comment.getComment());
        holder.dateView.setText(comment.getDate());
        // The comment's own picture is used when it is non-empty; otherwise the user's picture
        // from the constructor is used.
        image(comment.getImage() != null && !comment.getImage().isEmpty() ? comment.getImage() : userImage, holder.userImageView);
        boolean replied = comment.getReply() != null && !comment.getReply().isEmpty();
        // Visibility is set on every bind, including GONE, so a recycled row that showed a reply
        // does not keep it for a comment without one.
        holder.replyLayout.setVisibility(replied ? View.VISIBLE : View.GONE);
        if (replied) {
            holder.instituteNameView.setText(instituteName);
            holder.replyView.setText(comment.getReply());
            image(instituteImage, holder.instituteImageView);
        }
    }

    /**
     * Loads a picture by file name into the view. A null or empty name skips the request, so no
     * URL is built from the bare folder path.
     */
    private static void image(String file, ImageView view) {
        if (file != null && !file.isEmpty()) {
            Picasso.get().load("https://media.example/my/uploads/student_reg/" + file).into(view);
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView userImageView, instituteImageView;
        public TextView nameView, commentView, dateView, instituteNameView, replyView;
        public LinearLayout replyLayout;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            userImageView = itemView.findViewById(R.id.profileimg);
            nameView = itemView.findViewById(R.id.name);
            commentView = itemView.findViewById(R.id.comment);
            dateView = itemView.findViewById(R.id.date);
            replyLayout = itemView.findViewById(R.id.replyLyt);
            instituteImageView = itemView.findViewById(R.id.instiImage);
            instituteNameView = itemView.findViewById(R.id.instiName);
            replyView = itemView.findViewById(R.id.reply);
        }
    }
}

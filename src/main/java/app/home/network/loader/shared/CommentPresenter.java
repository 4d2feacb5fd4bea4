/*
 * Fetches a content item's comments and posts new ones through ApiService, and reports the outcome
 * through CommentView callbacks. Both requests count as a success only when the body is non-null
 * and its status flag is true. A null body, a false status or a transport failure all go to
 * onError. CommentView's default methods chain different names to one another, so a screen can
 * override whichever name it uses and still get the call.
 */
package app.home.network.loader.shared;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.Model.AddCommentResponse;
import com.alsavia.pscpegasus.Model.Comment;
import com.alsavia.pscpegasus.Model.CommentsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the comment thread of a video or audio item and posts new comments to it.
 */
public class CommentPresenter {

    /**
     * The players name these callbacks differently; each screen overrides its own names and the
     * defaults hand the call on to the others.
     */
    public interface CommentView {
        /**
         * The chains are: onCommentsLoaded to showComments; onError to onCommentError to
         * showError; onCommentAdded to onCommentPosted to onDisplayError. A screen that overrides
         * no name in a chain sees no effect from that chain.
         */
        default void onCommentsLoaded(List<Comment> comments) {
            showComments(comments);
        }

        default void showComments(List<Comment> comments) {
        }

        default void onError(String message) {
            onCommentError(message);
        }

        default void onCommentError(String message) {
            showError(message);
        }

        default void showError(String message) {
        }

        /** After a post: the screens clear the input and load the thread again. */
        default void onCommentAdded(String message) {
            onCommentPosted(message);
        }

        default void onCommentPosted(String message) {
            // When neither onCommentAdded nor onCommentPosted is overridden, a post's success
            // message ends up in onDisplayError.
            onDisplayError(message);
        }

        default void onDisplayError(String message) {
        }
    }

    public void loadComments(final CommentView view, int contentId, int userId) {
        ApiClient.getClient().create(ApiService.class).getVideoComments("YOUR_API_KEY", contentId, userId)
                .enqueue(new Callback<CommentsResponse>() {
                    @Override
                    public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
                        CommentsResponse body = response.body();
                        // The list from getResult is handed over without a null check.
                        if (body != null && body.isStatus()) {
                            view.onCommentsLoaded(body.getResult());
                        } else {
                            // A null body gets a fixed text; otherwise the server's message is
                            // passed on as it is.
                            view.onError(body == null ? "Something went wrong" : body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentsResponse> call, Throwable t) {
                        // The throwable is dropped, and the view only gets a fixed text.
                        view.onError("Connection failed");
                    }
                });
    }

    public void postComment(final CommentView view, int contentId, int userId, int instituteId, String comment) {
        ApiClient.getClient().create(ApiService.class).postVideoComment("YOUR_API_KEY", contentId, userId, instituteId, comment)
                .enqueue(new Callback<AddCommentResponse>() {
                    @Override
                    public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                        AddCommentResponse body = response.body();
                        if (body != null && body.isStatus()) {
                            view.onCommentAdded(body.getMessage());
                        } else {
                            view.onError(body == null ? "Something went wrong" : body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                        view.onError("Connection failed");
                    }
                });
    }

    /**
     * Hands the call to postComment unchanged, so both names send the same request.
     */
    public void addComment(CommentView view, int contentId, int userId, int instituteId, String comment) {
        postComment(view, contentId, userId, instituteId, comment);
    }
}

/*
 * Binds QnAResult rows into ScertAdapter's QuestionViewHolder. Each bind builds one click
 * listener, shares it among five views of the row, and dispatches by which view was clicked. The
 * bookmark route checks isPreliminary before isLDC, so preliminary wins when both are set. type is
 * only sent by the preliminary request and pscType only by the LDC request.
 */
package app.pegasus.api.home.questions;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.Home.LanneLio.LanneLio;
import com.alsavia.pscpegasus.Model.QnAResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

import app.home.loader.BookmarkRequester;
import app.home.loader.BookmarkResponseHandler;
import app.network.ApiClient;
import app.network.ApiService;
import app.practice.result.HintDialog;
import app.subjects.ScertAdapter;

/**
 * Questions with their answers; each row has the hint, related answers, bookmark and report
 * buttons. Bookmarks go to the preliminary, LDC or regular list by the screen's mode; the context
 * must be a BookmarkListener.
 */
public class QnAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<QnAResult> questionList;
    public Context context;
    /**
     * userId goes into every bookmark request. type is the preliminary bookmark's last argument.
     */
    public int userId, type;
    public boolean isPreliminary, isLDC;
    public String pscType;

    public QnAAdapter(List<QnAResult> questionList, Context context, int userId, boolean isPreliminary, int type, boolean isLDC, String pscType) {
        this.questionList = questionList;
        this.context = context;
        this.userId = userId;
        this.isPreliminary = isPreliminary;
        this.type = type;
        this.isLDC = isLDC;
        this.pscType = pscType;
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, as RecyclerView requires. The cast in
        // onBindViewHolder relies on every holder being this ScertAdapter type.
        return new ScertAdapter.QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ScertAdapter.QuestionViewHolder h = (ScertAdapter.QuestionViewHolder) holder;
        final QnAResult result = questionList.get(position);
        // Numbering is 1-based, so position 0 shows "1. " before the question. Html.fromHtml
        // renders markup in both question and answer.
        h.questionView.setText(Html.fromHtml((position + 1) + ". " + result.getQuestion()));
        h.answerView.setText(Html.fromHtml(result.getAnswer()));
        // The hint button is hidden when the description is null or empty, so a hint dialog never
        // opens with no text.
        h.hintButton.setVisibility(result.getDescription() == null || result.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        // Only bookmark_status 1 shows the added icon; any other value shows the plain one.
        h.bookmarkButton.setImageResource(result.getBookmark_status() == 1 ? R.drawable.bookmark_added_24 : R.drawable.bookmark_24);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares view identity against this holder's buttons. The final else catches
                // both answerView and relatedButton, which both open LanneLio with the answer.
                if (v == h.hintButton) {
                    new HintDialog(context, result.getDescription(), result.getHintImage(), result.getFormula_status() == 1).show();
                } else if (v == h.bookmarkButton) {
                    toggleBookmark(result);
                    // Rebinds this row so the icon reflects the status flipped inside
                    // toggleBookmark.
                    notifyItemChanged(position);
                } else if (v == h.moreButton) {
                    showMenu(h.moreButton, result.getId());
                } else {
                    context.startActivity(new Intent(context, LanneLio.class).putExtra("answer", result.getAnswer()));
                }
            }
        };
        h.hintButton.setOnClickListener(listener);
        h.bookmarkButton.setOnClickListener(listener);
        h.moreButton.setOnClickListener(listener);
        h.answerView.setOnClickListener(listener);
        h.relatedButton.setOnClickListener(listener);
    }

    /** Sends the bookmark toggle (content type 4, a question) and flips the shown state at once. */
    public void toggleBookmark(QnAResult result) {
        // The context must implement BookmarkListener, or this cast throws ClassCastException
        // before any request is sent.
        BookmarkRequester.BookmarkListener listener = (BookmarkRequester.BookmarkListener) context;
        BookmarkRequester requester = new BookmarkRequester();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        if (isPreliminary) {
            api.getPreliminaryBookmark("YOUR_API_KEY", userId, 4, result.getId(), type).enqueue(new BookmarkResponseHandler(requester, listener));
        } else if (isLDC) {
            api.getLdcBookmark("YOUR_API_KEY", userId, 4, result.getId(), pscType).enqueue(new BookmarkResponseHandler(requester, listener));
        } else {
            // Outside preliminary and LDC mode, the request and its reply are left to
            // BookmarkRequester.addBookmark.
            requester.addBookmark(listener, userId, 4, result.getId());
        }
        // Flips locally without waiting for the server reply. 0 becomes 1, and any other value,
        // such as 1 or 2, becomes 0.
        result.setBookmark_status(result.getBookmark_status() == 0 ? 1 : 0);
    }

    /** The row menu; its report entry opens ExamPopup for the question. */
    public void showMenu(View anchor, final int id) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(R.menu.pop_up_questions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only menu3 acts. Other items are ignored, and every click returns false.
                if (item.getItemId() == R.id.menu3) {
                    Intent intent = new Intent(context, ExamPopup.class);
                    intent.putExtra("con_id", id);
                    // Type 4 matches the content type used for question bookmarks.
                    intent.putExtra("type", 4);
                    context.startActivity(intent);
                }
                return false;
            }
        });
        popupMenu.show();
    }
}

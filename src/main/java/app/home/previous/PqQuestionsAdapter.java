package app.home.previous;

import android.content.Context;

import com.alsavia.pscpegasus.Model.Pq_Questions_Result;

import java.util.ArrayList;

import app.home.loader.remote.questions.QuestionAdapter;

/**
 * Subject-wise previous questions; rows are the same as in the exam-wise list.
 */
public class PqQuestionsAdapter extends QuestionAdapter {

    public PqQuestionsAdapter(ArrayList<Pq_Questions_Result> questions, Context context, int userId) {
        // Everything is passed unchanged to the exam-wise adapter.
        super(questions, context, userId);
    }
}

package com.alsavia.pscpegasus.Home.LearningMode;

import android.view.View;

import app.main.core.ui.learning.QuestionFetcher;

import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;

import java.util.List;

/**
 * Learning mode over a whole previous paper: the next page of questions is asked for as the learner
 * nears the end of those loaded, until a short page shows that there are no more.
 */
public class LearningModeWithPagination extends LearningMode {
    public static final int PAGE_SIZE = 20;
    public static final int PRELOAD = 3;

    /** LearningMode.onCreate asks for the first page. */
    public boolean isLoading = true;
    public boolean isLastPage = false;

    @Override
    public void showQuestion() {
        // Asks for the next page once the learner is within PRELOAD of the end: with 20 loaded,
        // from index 17 on. isLoading keeps it to one request at a time.
        if (!isLoading && !isLastPage && currentIndex >= questions.size() - PRELOAD) {
            isLoading = true;
            page++;
            new QuestionFetcher().fetchPqQuestions(this, examId, yearId, distId, page, userId);
        }
        if (currentIndex >= questions.size() && isLoading) {
            // The next page is on its way and is shown when it arrives.
            currentIndex = questions.size();
            stopTimer();
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        super.showQuestion();
    }

    @Override
    public void onQuestionsLoaded(List<Pq_Questions_Result> result, Pq_Questions_Response response) {
        isLoading = false;
        // A page shorter than PAGE_SIZE, such as 7 questions, is the last one. An exactly full
        // last page costs one more request that comes back empty.
        if (result == null || result.size() < PAGE_SIZE) {
            isLastPage = true;
        }
        // While the learner is still inside the loaded questions, the page is only appended.
        // Otherwise LearningMode handles it, as it does the first page.
        if (result != null && currentIndex < questions.size()) {
            questions.addAll(result);
        } else if (result == null && questions.size() > 0) {
            // A null page after some questions were shown ends the paper.
            finish();
        } else {
            super.onQuestionsLoaded(result, response);
        }
    }

    @Override
    public void onQuestionsError(String message) {
        isLoading = false;
        // With nothing loaded at all, LearningMode's own error handling applies.
        if (questions.isEmpty()) {
            super.onQuestionsError(message);
            return;
        }
        // No further page could be had: the paper ends with the questions already loaded.
        page--;
        isLastPage = true;
        if (currentIndex >= questions.size()) {
            finish();
        }
    }
}

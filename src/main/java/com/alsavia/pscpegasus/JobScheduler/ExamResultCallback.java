/*
 * Receives the outcome of a type-3 exam upload that MessageSyncTask sent through
 * getPqPracticeSummary. Success hands off to a runnable that deletes the row and only then reports
 * the upload as answered, so the job cannot finish before the delete. An error reports it as
 * answered at once and keeps the row.
 */
package com.alsavia.pscpegasus.JobScheduler;

import android.os.AsyncTask;

import com.exam.core.database.ExamDao;
import app.practice.result.PracticeSummaryLoader;

import com.alsavia.pscpegasus.Model.Exam;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;
import com.alsavia.pscpegasus.Model.PracticeSummeryResult;
import com.alsavia.pscpegasus.Model.PracticeSummery_Parent;

import java.util.List;

/**
 * Deletes the uploaded type-3 exam once the server confirms it.
 */
public class ExamResultCallback implements PracticeSummaryLoader.SummaryView {

    public final MessageSyncTask task;
    public final ExamDao dao;
    public final Exam exam;

    public ExamResultCallback(MessageSyncTask messageSyncTask, ExamDao examDao, Exam exam) {

        this.task = messageSyncTask;
        this.dao = examDao;
        this.exam = exam;
    }

    @Override
    public void showSummary(List<PracticeResult_Parentwise> resultList, List<PracticeSummery_Parent> parentList, PracticeSummeryResult result, PracticeSummeryResponse response) {

        AsyncTask.execute(new ExamResultCallbackRunnable(this));

    }

    @Override
    public void showError(String message) {
        // Every upload must report exactly once, on success or failure, for the task's count to
        // reach zero.
        task.uploadAnswered();
    }
}

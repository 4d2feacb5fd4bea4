/*
 * Background step for ExamSyncCallback: it deletes the uploaded row, and only after that lowers
 * the task's pending count.
 */
package com.alsavia.pscpegasus.JobScheduler;

public class ExamSyncCallbackRunnable implements Runnable {

    public final ExamSyncCallback callback;

    public ExamSyncCallbackRunnable(ExamSyncCallback examSyncCallback) {
        this.callback = examSyncCallback;
    }

    @Override
    public void run() {

        callback.dao.deleteExam(callback.exam);
        callback.task.uploadAnswered();

    }
}

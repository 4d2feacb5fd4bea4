/*
 * Deletes its callback's type-1 exam row, then reports the upload as answered, so the job cannot
 * end before the delete.
 */
package com.alsavia.pscpegasus.JobScheduler;

public class ExamPracticeCallbackRunnable implements Runnable{

    public final ExamPracticeCallback callback;

    public ExamPracticeCallbackRunnable(ExamPracticeCallback practiceCallback) {

        this.callback = practiceCallback;
    }



    @Override
    public void run() {


        callback.dao.deleteExam(callback.exam);
        callback.task.uploadAnswered();

    }
}

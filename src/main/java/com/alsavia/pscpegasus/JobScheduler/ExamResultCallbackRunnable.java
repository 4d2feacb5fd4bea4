/*
 * Background step for ExamResultCallback: it removes the type-3 exam row first, then tells the
 * task this upload is answered.
 */
package com.alsavia.pscpegasus.JobScheduler;

public class ExamResultCallbackRunnable implements Runnable {

    public final ExamResultCallback callback;

    public ExamResultCallbackRunnable(ExamResultCallback callback) {
        this.callback = callback;
    }



    @Override
    public void run() {

        callback.dao.deleteExam(callback.exam);
        callback.task.uploadAnswered();


    }
}

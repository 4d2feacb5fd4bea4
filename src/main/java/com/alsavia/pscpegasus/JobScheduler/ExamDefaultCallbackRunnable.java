/*
 * Does an ExamDefaultCallback's success step in the background: it deletes the exam row, then
 * reports the upload as answered to the task.
 */
package com.alsavia.pscpegasus.JobScheduler;

public class ExamDefaultCallbackRunnable implements Runnable{

    public final ExamDefaultCallback callback;

    public ExamDefaultCallbackRunnable(ExamDefaultCallback callback) {

        this.callback = callback;
    }



    @Override
    public void run() {


        callback.dao.deleteExam(callback.exam);
        callback.task.uploadAnswered();

    }
}

/*
 * Removes the type-7 exam row for its callback, then reports the upload as answered, so the job
 * can end only after the delete.
 */
package com.alsavia.pscpegasus.JobScheduler;

public class ExamDistrictCallbackRunnable implements Runnable{

    public final ExamDistrictCallback callback;

    public ExamDistrictCallbackRunnable(ExamDistrictCallback callback) {

        this.callback = callback;
    }



    @Override
    public void run() {


        callback.dao.deleteExam(callback.exam);
        callback.task.uploadAnswered();

    }
}

/*
 * Uploads every exam row stored in the local database and finishes the scheduled job once each
 * upload has been answered. run sets pending to the row count, then sends each row, by its type,
 * through a matching API call or the summary loader, with a callback holding this task, the DAO
 * and the row. Callbacks call uploadAnswered after a success's delete or on an error.
 */
package com.alsavia.pscpegasus.JobScheduler;

import android.app.job.JobParameters;
import android.os.Message;

import app.network.ApiClient;
import app.network.ApiService;
import com.exam.core.database.AppDatabase;
import com.exam.core.database.ExamDao;
import com.exam.core.feature.practice.DefaultSummaryCallback;
import com.exam.core.feature.practice.DistrictSummaryCallback;
import app.practice.result.PracticeSummaryLoader;
import com.exam.core.feature.practice.ResultSummaryCallback;
import com.exam.core.feature.practice.SyncSummaryCallback;

import com.alsavia.pscpegasus.Home.Practice.PracticeSummary;
import com.alsavia.pscpegasus.Model.Exam;

import java.util.List;

public class MessageSyncTask implements Runnable {

    public final Message message;
    public final JobParameters jobParameters;
    public final MessageHandlerCallback handlerCallback;
    // Uploads of this pass not yet answered; the job is finished when the last one is.
    public int pending;


    public MessageSyncTask(MessageHandlerCallback handlerCallback, Message message) {
        this.handlerCallback = handlerCallback;
        this.message = message;
        // Read now: once handled, the message goes back to the pool with its obj cleared.
        this.jobParameters = message != null ? (JobParameters) message.obj : null;
    }

    @Override
    public void run() {

        // run is started through AsyncTask.execute, so the database is read here on a background
        // thread.
        ExamDao examDao = AppDatabase.getInstance(handlerCallback.service).database.getExamDao();

        List<Exam> examList = examDao.getExamList();

        // Nothing stored to upload: the job is done
        if (examList.size() == 0) {

            // jobParameters comes from the message, so without a message there is no job to
            // finish. false asks for no reschedule. With no rows, the loop below does nothing and
            // pending stays 0.
            if (message != null) {

                handlerCallback.service.jobFinished(jobParameters, false);
            }
        }
        PracticeSummaryLoader summaryLoader = new PracticeSummaryLoader();
        // Set before any upload starts, so no answer can see a smaller count. For example, three
        // rows give 3; the answers take it to 2, 1 and 0, and only the third finishes the job.
        pending = examList.size();

        // Upload each stored exam result; it is removed from the database once the upload succeeds
        for (int i = 0; i < examList.size(); i++) {

            Exam exam = examList.get(i);

            // The type picks the API call and the callback. TODAY_EXAM is checked first, so it
            // wins over any numeric branch with the same value.
            if (exam.getType() == PracticeSummary.TODAY_EXAM){

                PracticeSummaryLoader.SummaryView callback = new ExamSyncCallback(this, examDao, exam);

                ApiClient
                        .getInstance()
                        .create(ApiService.class)
                        .getTodayExamSummaryX2("API_KEY_PLACEHOLDER", exam.getId(), exam.getTime(),
                                exam.getAttend_qs(), exam.getMiss_qs(), exam.getCorrect_ans(),
                                exam.getWrong_ans(), exam.getExamNewId(), exam.getResult(), exam.getType(), exam.getExamId())
                        .enqueue(new SyncSummaryCallback(summaryLoader, callback));

            }else if (exam.getType() == 3){

                PracticeSummaryLoader.SummaryView callback = new ExamResultCallback(this, examDao, exam);

                ApiClient
                        .getInstance()
                        .create(ApiService.class)
                        .getPqPracticeSummary("API_KEY_PLACEHOLDER", exam.getId(), exam.getTime(), exam.getAttend_qs(), exam.getMiss_qs(),
                                exam.getCorrect_ans(), exam.getWrong_ans(), exam.getExamId(), exam.getResult(), exam.getType(), exam.getExamName())
                        .enqueue(new ResultSummaryCallback(summaryLoader, callback));

            }else if (exam.getType() == 1){

                PracticeSummaryLoader.SummaryView callback = new ExamPracticeCallback(this, examDao, exam);
                // Type 1 goes through the loader's resubmitExam, with the callback passed in,
                // instead of a direct API call.
                summaryLoader.resubmitExam(callback, exam);

            }else if (exam.getType() == 7){

                PracticeSummaryLoader.SummaryView callback = new ExamDistrictCallback(this, examDao, exam);

                // The stored exam id is a string here and is turned into an int: null becomes 0,
                // and a non-numeric value makes Integer.parseInt throw NumberFormatException.
                ApiClient
                        .getInstance()
                        .create(ApiService.class)
                        .getTodayExamSummaryX("API_KEY_PLACEHOLDER", exam.getId(), exam.getTime(),
                                exam.getAttend_qs(), exam.getMiss_qs(), exam.getCorrect_ans(),
                                exam.getWrong_ans(),
                                exam.getExamId()!= null ?Integer.parseInt(exam.getExamId()): 0
                                , exam.getResult(), exam.getType(),
                                exam.getDistrictId(), exam.getInstituteId())
                        .enqueue(new DistrictSummaryCallback(summaryLoader, callback));

            }else{

                // Any other type goes through the general practice summary call.
                PracticeSummaryLoader.SummaryView callback = new ExamDefaultCallback(this, examDao, exam);

                ApiClient
                        .getInstance()
                        .create(ApiService.class)
                        .getSummaryPracticeExam("API_KEY_PLACEHOLDER", exam.getId(), exam.getTime(),
                                exam.getAttend_qs(), exam.getMiss_qs(), exam.getCorrect_ans(),
                                exam.getWrong_ans(), exam.getResult(), exam.getType(), exam.getExamId())
                        .enqueue(new DefaultSummaryCallback(summaryLoader, callback));

            }
        }
    }

    /**
     * Called by the callbacks once for each upload, after success (and the row's delete) or failure.
     */
    public synchronized void uploadAnswered() {
        // synchronized because answers arrive from several threads. Only the call that brings
        // pending to 0 finishes the job, and only when there is a message to supply the job
        // parameters.
        if (--pending == 0 && message != null) {
            handlerCallback.service.jobFinished(jobParameters, false);
        }
    }
}

package com.alsavia.pscpegasus.JobScheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

/**
 * Job entry point. It hands the job's parameters through the handler to a background upload pass.
 */
public class JobSchedulerService extends JobService {

    public final Handler handler = new Handler(new MessageHandlerCallback(this));

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        // What 1 means stands here unexplained. onStopJob removes messages by that same number, so
        // the two must stay matched.
        handler.sendMessage(Message.obtain(handler, 1, jobParameters));
        // True: the work goes on after this returns, and the upload pass calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        handler.removeMessages(1);
        // False asks the system not to reschedule a stopped job.
        return false;

    }


}

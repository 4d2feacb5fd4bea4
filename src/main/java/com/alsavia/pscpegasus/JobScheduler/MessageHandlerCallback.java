/*
 * Turns the job's message into a MessageSyncTask run on AsyncTask's shared executor, so the
 * database reads and uploads stay off the handler's thread. Returning true marks the message as
 * handled.
 */
package com.alsavia.pscpegasus.JobScheduler;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public class MessageHandlerCallback implements Handler.Callback {

    public final JobSchedulerService service;

    public MessageHandlerCallback(JobSchedulerService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        AsyncTask.execute(new MessageSyncTask(this, message));
        return true;
    }

}

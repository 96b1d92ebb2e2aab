/*
 * WorkManager worker whose doWork only logs a message and returns success, so each scheduled run
 * finishes at once with no other effect.
 */
package com.velvovia.allemail_common.app;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class HelixDevWorker extends Worker {

    public HelixDevWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {

        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Log.d("MyWorker", "Performing long running task in scheduled job");

        return Result.success();
    }
}

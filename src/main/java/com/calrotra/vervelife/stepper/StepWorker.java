package com.calrotra.vervelife.stepper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * This worker's only action is to show a long toast each time it runs.
 */
public class StepWorker extends Worker {
    private Context context;
    public StepWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    @Override
    public ListenableWorker.Result doWork() {
        // This runs on a thread with no Looper, where a toast never shows: the main looper shows it.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(this.context, "Background task init!", Toast.LENGTH_LONG).show());
        return ListenableWorker.Result.success();
    }
}

// Stands in for Fabric's AsyncTask: runs work on a background thread.
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTask {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AsyncTask() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

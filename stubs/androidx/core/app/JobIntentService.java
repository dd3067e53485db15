// Stand-in for androidx.core.app.JobIntentService (AndroidX core library); built on android.app.Service.
package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs onHandleWork(Intent) for each intent it is started with, one after another on a worker thread, and
 * stops itself after the last.
 */
public abstract class JobIntentService extends Service {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Starts that service with the intent (the job id is not used). */
    public static void enqueueWork(Context context, Class<?> service, int jobId, Intent work) {
        context.startService(new Intent(work).setComponent(new ComponentName(context, service)));
    }

    public abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onHandleWork(intent);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

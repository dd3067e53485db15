// Stand-in for JobIntentService (AndroidX core library), under its short name; built on android.app.Service.
package b.i.b;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs d(Intent) for each intent it is started with, one after another on a worker thread, and
 * stops itself after the last.
 */
public abstract class h_2 extends Service {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** enqueueWork: starts that service with the intent (the job id is not used). */
    public static void a(Context context, Class<?> service, int jobId, Intent work) {
        context.startService(new Intent(work).setComponent(new ComponentName(context, service)));
    }

    /** onHandleWork */
    public abstract void d(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    d(intent);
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

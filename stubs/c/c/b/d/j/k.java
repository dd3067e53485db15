// Stand-in for the Play services task executors: a runs its work on the main thread.
package c.c.b.d.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}

// Stand-in for the Play services Task under its obfuscated name: a thin subclass of Task that hands itself to a
// completion listener through an executor.
package c.c.b.d.j;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class f0<TResult> extends Task<TResult> {
    public f0(TResult result, Exception exception) {
        super(result, exception);
    }

    @SuppressWarnings("unchecked")
    public f0<TResult> b(Executor executor, final OnCompleteListener<? super TResult> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ((OnCompleteListener<TResult>) listener).onComplete(f0.this);
            }
        });
        return this;
    }
}

// Stand-in for the Mobile Ads SDK's remote manager: initialising it posts the completion callback to the main looper.
package c.c.b.d.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.c.b.d.d.b_2;

public class nl2 {
    private rm2.a_2 initializationListener;

    public void m1(rm2.a_2 listener) throws RemoteException {
        initializationListener = listener;
    }

    public void q4(hb adapterCreator) throws RemoteException {
    }

    public void v0() throws RemoteException {
        if (initializationListener != null) {
            new Handler(Looper.getMainLooper()).post(initializationListener);
        }
    }

    public void f6(String adUnitId, b_2<?> wrappedRunnable) throws RemoteException {
    }
}

/*
 * Posted by InterstitialMediator.load(); if the mediator is still LOADING when it runs, it moves
 * it to LOADING_TIMEOUT and reports a TIMEOUT load failure to the host.
 */
package app.mediation;

import android.util.Log;

public final class InterstitialTimeoutRunnable implements Runnable {
    public final InterstitialMediator mediator;

    public InterstitialTimeoutRunnable(InterstitialMediator instance) {
        this.mediator = instance;
    }

    @Override
    public final void run() {
        InterstitialMediator current = this.mediator;
        if (current.state != InterstitialMediator.InterstitialState.LOADING) {
            return;
        }
        // The adapter is not destroyed here, so a late load callback is still admitted by the
        // mediator from LOADING_TIMEOUT.
        current.state = InterstitialMediator.InterstitialState.LOADING_TIMEOUT;
        Log.println(Log.DEBUG, "AppBrain", "Timeout loading mediated interstitial from " + this.mediator.mediatedAd.getAdapterType());
        InterstitialMediator.InterstitialHost host = this.mediator.listener;
        ErrorCode errorCode = ErrorCode.TIMEOUT;
        ((MediatedInterstitialHost) host).failLoad(errorCode);
    }
}

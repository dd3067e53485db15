/*
 * Posted by InterstitialMediator.show() with the show delay; if the mediator is still OPENING when
 * it fires, it records a TIMEOUT result on the ad unit's pending Mediation report and submits it.
 */
package app.mediation;

import android.util.Log;

import app.ads.LoadResult;
import app.protobuf.AdInfo;

public final class InterstitialShowTimeoutRunnable implements Runnable {
    public final InterstitialMediator mediator;

    public InterstitialShowTimeoutRunnable(InterstitialMediator instance) {
        this.mediator = instance;
    }

    @Override
    public final void run() {
        // Any other state means the open already succeeded, failed or closed; the state is not
        // changed here, so a late opened or closed callback is still handled.
        if (this.mediator.state == InterstitialMediator.InterstitialState.OPENING) {
            Log.println(Log.DEBUG, "AppBrain", "Timeout showing mediated interstitial from " + this.mediator.mediatedAd.getAdapterType());
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.mediator.listener;
            Mediation mediation = Mediation.getInstance();
            String adUnitId = host.val$c.adUnitId;
            AdInfo adInfo = host.val$b.adInfo;
            synchronized (mediation) {
                Mediation.Report report = mediation.getReport(adUnitId);
                if (report != null) {
                    report.setResult(adInfo, LoadResult.TIMEOUT);
                    mediation.submit(report);
                }
            }
        }
    }
}

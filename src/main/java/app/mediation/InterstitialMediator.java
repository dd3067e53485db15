/*
 * Drives one mediated interstitial from a single adapter through load, show, open, click and
 * close, keeping a state enum that every adapter callback checks before acting. load() and show()
 * call the adapter with this object as its callback and post timeout runnables on the main
 * handler. Each callback passes through checkState, which drops events the current state does not
 * allow. Outcomes go to the host, cast to MediatedInterstitialHost, and are recorded on the shared
 * Mediation instance. destroy() tears the adapter down at most once.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;

import app.ads.MediatedAd;
import app.internal.Config;
import app.protobuf.AdInfo;
import app.util.MainThread;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import support.debug.Debug;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class InterstitialMediator implements AppBrainInterstitialAdapter.a_2 {
    public final MediationHelper.InterstitialAdapterWrapper wrapper;

    public final MediatedAd mediatedAd;

    public final Context context;

    /**
     * Every use casts it to MediatedInterstitialHost, since InterstitialHost itself declares
     * nothing.
     */
    public final InterstitialHost listener;

    /**
     * Delay before a load still in LOADING is treated as timed out, read from Config with a
     * default of 5000 ms; showTimeoutMs defaults to 3000 ms.
     */
    public final long loadTimeoutMs;

    public final long showTimeoutMs;

    /**
     * Null until load() runs; no handler's EnumSet contains null, so callbacks arriving before
     * load() are ignored.
     */
    public InterstitialState state;

    public InterstitialMediator(Context context, MediationHelper.InterstitialAdapterWrapper wrapper, MediatedAd mediatedAd, InterstitialHost listener) {
        this.context = context;
        this.wrapper = wrapper;
        this.mediatedAd = mediatedAd;
        this.listener = listener;
        this.loadTimeoutMs = Config.getLong("medinloti", 5000L);
        this.showTimeoutMs = Config.getLong("medinshoti", 3000L);
    }

    public interface InterstitialHost {
    }

    /**
     * LOADING_TIMEOUT differs from LOADING only in that the load timer already fired; a late load
     * or failure is still accepted from it.
     */
    public enum InterstitialState {
        LOADING,
        LOADING_TIMEOUT,
        LOADED,
        OPENING,
        OPENED,
        DESTROYED
    }

    /**
     * Asks the adapter to load the ad with the given id and posts the load timeout; a start that
     * is refused is destroyed and reported as a failed load, as the banner loader does.
     */
    public final void load(String id) {
        // Set before calling the adapter so a callback made inside loadInterstitial already passes
        // the LOADING check.
        this.state = InterstitialState.LOADING;
        boolean started = false;
        try {
            started = this.wrapper.adapter.loadInterstitial(this.context, id, this);
        } catch (Throwable th) {
            Log.println(Log.INFO, "AppBrain", "Error creating interstitial: " + this.wrapper.adapterType + ", " + th);
        }
        // A thrown error leaves started false, so it takes the refused path: a(ERROR) sees
        // LOADING, destroys the adapter and reports the failed load.
        if (started) {
            // The timer acts only if the state is still LOADING when it fires, so a load that
            // finishes first makes it a no-op.
            MainThread.handler.postDelayed(new InterstitialTimeoutRunnable(this), this.loadTimeoutMs);
        } else {
            a(ErrorCode.ERROR);
        }
    }

    /**
     * Asks the adapter to show the loaded ad and posts the show timeout; a show that is refused
     * fails the open.
     */
    public final void show() {
        this.state = InterstitialState.OPENING;
        boolean shown = false;
        try {
            shown = this.wrapper.adapter.showInterstitial();
        } catch (Throwable th) {
            Log.println(Log.INFO, "AppBrain", "Error showing interstitial: " + this.wrapper.adapterType + ", " + th);
        }
        if (shown) {
            MainThread.handler.postDelayed(new InterstitialShowTimeoutRunnable(this), this.showTimeoutMs);
        } else {
            failOpen(ErrorCode.ERROR);
        }
    }

    /**
     * Accepted only while OPENING: destroys the adapter, records the error's loadResult on the ad
     * unit's pending report, marks it for immediate sending and frees the unit from showing; with
     * no report, nothing is submitted.
     */
    public final void failOpen(ErrorCode errorCode) {
        if (checkState(EnumSet.of(InterstitialState.OPENING), "failed to open: ".concat(String.valueOf(errorCode)))) {
            destroy();
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.listener;
            Mediation mediation = Mediation.getInstance();
            String adUnitId = host.val$c.adUnitId;
            AdInfo adInfo = host.val$b.adInfo;
            synchronized (mediation) {
                Mediation.Report report = mediation.getReport(adUnitId);
                if (report != null) {
                    report.setResult(adInfo, errorCode.loadResult);
                    report.sendMode = Mediation.SendMode.SEND_NOW;
                    mediation.submit(report);
                }
            }
            host.val$c.releaseFromShowing();
        }
    }

    /**
     * Load callback, accepted from LOADING and also from LOADING_TIMEOUT, so a load that completes
     * after its timer still counts.
     */
    public final void d() {
        InterstitialState loaded = InterstitialState.LOADED;
        if (checkState(EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT), "loaded")) {
            this.state = loaded;
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.listener;
            InterstitialGroup group = host.val$c.group;
            // Read before the group is updated: onAdLoaded fires only when no mediator of the
            // group was recorded as loaded, so later loads do not repeat it.
            boolean hadLoaded = group.loadedMediator != null;
            if (group.shown) {
                Debug.report("Interstitial already shown");
            } else {
                // Keep the first loaded mediator and destroy every one after it.
                InterstitialMediator first = null;
                // For mediators [A LOADING, B LOADED, C LOADING], B becomes loadedMediator and C
                // is destroyed, while A, ahead of B, is left as it is.
                for (InterstitialMediator mediator : (List<InterstitialMediator>) group.mediators) {
                    if (first != null) {
                        mediator.destroy();
                        continue;
                    }
                    if (mediator.state == loaded) {
                        first = mediator;
                    }
                }
                group.loadedMediator = first;
            }
            Mediation.getInstance().bannerLoaded(host.val$c.adUnitId, host.val$b.adInfo);
            if (!hadLoaded) {
                host.val$c.listener.onAdLoaded();
            }
        }
    }

    public final void e() {
        if (checkState(EnumSet.of(InterstitialState.OPENING), "opened")) {
            this.state = InterstitialState.OPENED;
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.listener;
            Mediation.getInstance().bannerImpressed(host.val$c.adUnitId, host.val$b.adInfo);
            host.val$c.listener.onAdOpened();
        }
    }

    /**
     * Close is accepted from OPENING or OPENED; the adapter is destroyed before the host is told,
     * and onAdClosed receives whether a click was seen.
     */
    public final void f() {
        if (checkState(EnumSet.of(InterstitialState.OPENING, InterstitialState.OPENED), "closed")) {
            destroy();
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.listener;
            Mediation.getInstance().onClosed(host.val$c.adUnitId);
            host.val$c.releaseFromShowing();
            host.val$c.listener.onAdClosed(host.clicked);
        }
    }

    public final void g() {
        // A click can arrive before the opened callback, so OPENING is promoted to OPENED first; a
        // later e() call is then ignored by its state check.
        if (this.state == InterstitialState.OPENING) {
            this.state = InterstitialState.OPENED;
        }
        if (checkState(EnumSet.of(InterstitialState.OPENED), "clicked")) {
            MediatedInterstitialHost host = (MediatedInterstitialHost) this.listener;
            host.clicked = true;
            Mediation.getInstance().bannerClicked(host.val$c.adUnitId);
            host.val$c.listener.onAdClicked();
        }
    }

    public final void destroy() {
        // The DESTROYED check makes repeat calls do nothing; failOpen, f() and a() all call this,
        // and an adapter exception is logged, not thrown.
        if (this.state != InterstitialState.DESTROYED) {
            Log.println(Log.DEBUG, "AppBrain", "Destroying mediated interstitial from " + this.mediatedAd.getAdapterType());
            this.state = InterstitialState.DESTROYED;
            MediationHelper.InterstitialAdapterWrapper wrapper = this.wrapper;
            try {
                wrapper.adapter.onDestroy();
            } catch (Throwable th) {
                Log.println(Log.INFO, "AppBrain", "Error destroying interstitial: " + wrapper.adapterType + ", " + th);
            }
        }
    }

    /**
     * Failure callback routed by state: during OPENING it is an open failure, during LOADING or
     * LOADING_TIMEOUT the adapter is destroyed and the host gets failLoad, otherwise it is only
     * logged.
     */
    public final void a(ErrorCode errorCode) {
        if (this.state == InterstitialState.OPENING) {
            failOpen(errorCode);
        } else if (checkState(EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT), "failed to load: ".concat(String.valueOf(errorCode)))) {
            destroy();
            ((MediatedInterstitialHost) this.listener).failLoad(errorCode);
        }
    }

    // Logs the event and tells whether the current state allows handling it.
    public final boolean checkState(Set states, String event) {
        // Every state-checked callback therefore has to run on the main thread.
        MainThread.checkMainThread();
        String message = "Mediated interstitial from " + this.mediatedAd.getAdapterType() + " " + event;
        if (states.contains(this.state)) {
            Log.println(Log.DEBUG, "AppBrain", message);
            return true;
        }
        Log.println(Log.DEBUG, "AppBrain", message + ", but ignoring because of unexpected state: " + this.state);
        return false;
    }
}

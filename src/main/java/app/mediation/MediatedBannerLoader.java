/*
 * Runs a banner waterfall for one ad unit: BannerResultCallback queues the mediation result, and
 * loadNext takes queued ads one at a time, creating an adapter for each and following it through a
 * BannerAdapterListener. Failures, whether reported, thrown, refused or timed out, go through
 * onLoadFailed back to loadNext until an adapter succeeds or the queue runs dry. A success cancels
 * the other in-flight attempts, becomes currentAdapter, hands its view to the host and schedules
 * expiryTask to refresh. The attempts list, currentAdapter and the flags are shared by these
 * paths, and the adapter callbacks require the main thread.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.BannerView;
import app.BannerViewListener;
import app.MediationConfig;
import app.ads.AdapterType;
import app.ads.MediatedAd;
import app.ads.MediatedBanner;
import app.internal.AdRequest;
import app.internal.BannerLayout;
import app.internal.BannerListener;
import app.internal.Config;
import app.internal.DirectBanner;
import app.util.MainThread;
import app.util.ResultCallback;

import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediatedBannerLoader {
    public static final String TAG = "b";

    public final Context context;

    /**
     * Cast to BannerListener wherever it is used; BannerHost declares nothing.
     */
    public final BannerHost listener;

    /**
     * Set the first time the empty queue still has timed-out attempts, so at most one
     * BannerTimeoutRunnable is posted; it is never cleared in this class.
     */
    public boolean retryScheduled;

    /**
     * When true, expiryTask, BannerTimeoutRunnable and BannerResultCallback do nothing.
     */
    public boolean destroyed;

    /**
     * Ads waiting to be tried, filled by BannerResultCallback and taken one per loadNext call.
     */
    public final ResultQueue results = new ResultQueue();

    /**
     * Every attempt started since the last success, in any state; cancelAll empties it.
     */
    public final List<BannerAttempt> attempts = new ArrayList<>();

    public final String adUnitId;

    /**
     * While true each ad loads with its primary id; once any adapter reports NO_FILL it becomes
     * false, and later ads that have a secondary id use that instead.
     */
    public boolean preferSecondary = true;

    public final MediationConfig config;

    /**
     * Per-attempt load timeout, default 5000 ms; refreshMs, default 60000 ms, is how long a loaded
     * banner stays before expiryTask replaces it.
     */
    public final long loadTimeoutMs;

    public final long refreshMs;

    // Drops the shown banner and asks for a fresh one once the refresh time has passed.
    public final Runnable expiryTask = new Runnable() {
        @Override
        public final void run() {
            if (!MediatedBannerLoader.this.destroyed) {
                BannerListener host = (BannerListener) MediatedBannerLoader.this.listener;
                host.bannerView.resetLoader();
                host.bannerView.requestBanner();
            }
        }
    };

    /**
     * Non-null once a banner has loaded; loadNext and BannerTimeoutRunnable do nothing while it is
     * set.
     */
    public MediationHelper.BannerAdapterWrapper currentAdapter;

    public interface BannerHost {
    }

    /**
     * An attempt goes from LOADING to TIMEOUT when its timer fires, and to LOADED or DESTROYED
     * when the adapter answers or it is cancelled; TIMEOUT attempts no longer block loadNext but
     * can still succeed.
     */
    public enum AttemptState {
        LOADING,
        TIMEOUT,
        LOADED,
        DESTROYED
    }

    public MediatedBannerLoader(Context context, MediationConfig mediationConfig, String adUnitId, BannerHost listener) {
        this.context = context;
        this.config = mediationConfig;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.loadTimeoutMs = Config.getLong("medbaloti", 5000L);
        this.refreshMs = Config.getLong("medbarefti", 60000L);
    }

    /**
     * Records the failure against the ad unit and at once tries the next queued ad.
     */
    public final void onLoadFailed(MediatedAd mediatedAd, ErrorCode errorCode) {
        Log.println(Log.DEBUG, "AppBrain", "Failed to load mediated banner from " + mediatedAd.getAdapterType() + ": " + errorCode);
        Mediation.getInstance().recordBannerFailed(this.adUnitId, mediatedAd.adInfo, errorCode);
        loadNext();
    }

    public final void loadNext() {
        // At most one attempt is LOADING at a time and none starts once a banner is showing; a
        // TIMEOUT attempt does not block, so the next ad starts while the slow one may still
        // answer.
        if (this.currentAdapter != null) {
            return;
        }
        for (BannerAttempt bannerAttempt : this.attempts) {
            if (bannerAttempt.state == AttemptState.LOADING) {
                return;
            }
        }
        final MediatedAd next = this.results.next();
        MediationHelper.BannerAdapterWrapper adapterWrapper = null;
        boolean z = false;
        if (next == null) {
            for (BannerAttempt bannerAttempt : this.attempts) {
                if (bannerAttempt.state == AttemptState.TIMEOUT) {
                    z = true;
                    break;
                }
            }
            if (z) {
                // Give timed-out attempts a last chance before reporting no fill.
                if (!this.retryScheduled) {
                    this.retryScheduled = true;
                    long retryMs = Config.getLong("medbawati", 5000L);
                    BannerTimeoutRunnable retryTask = new BannerTimeoutRunnable(this);
                    MainThread.handler.postDelayed(retryTask, retryMs);
                }
                // Also returns when a retry is already pending, so further failures while waiting
                // post no second timer.
                return;
            }
            // No attempt can still answer, so the ad unit records no fill and the host is given a
            // null view.
            Mediation.getInstance().onNoFill(this.adUnitId);
            ((BannerListener) this.listener).showView(null);
            return;
        }
        Log.println(Log.DEBUG, "AppBrain", "Loading mediated banner from " + next.getAdapterType());
        // An invalid ad, an unknown adapter type or an adapter class that cannot be created all
        // leave adapterWrapper null and end as ADAPTER_NOT_FOUND.
        if (next.isValid()) {
            AdapterType adapterType = next.getAdapterType();
            AppBrainBannerAdapter appBrainBannerAdapter;
            String className;
            switch (adapterType) {
                case APPBRAIN:
                    // Built directly; the other types are created by class name through
                    // MediationHelper.instantiate, which returns null when the class is not on the
                    // classpath.
                    appBrainBannerAdapter = new AppBrainAppBrainBannerAdapter();
                    break;
                case ADMOB:
                    className = "com.appbrain.mediation.AdMobAppBrainBannerAdapter";
                    appBrainBannerAdapter = (AppBrainBannerAdapter) MediationHelper.instantiate(className);
                    break;
                case FACEBOOK:
                    className = "com.appbrain.facebook.FacebookAppBrainBannerAdapter";
                    appBrainBannerAdapter = (AppBrainBannerAdapter) MediationHelper.instantiate(className);
                    break;
                case INMOBI:
                    className = "com.appbrain.inmobi.InMobiAppBrainBannerAdapter";
                    appBrainBannerAdapter = (AppBrainBannerAdapter) MediationHelper.instantiate(className);
                    break;
                case MOPUB:
                    className = "com.appbrain.mopub.MoPubAppBrainBannerAdapter";
                    appBrainBannerAdapter = (AppBrainBannerAdapter) MediationHelper.instantiate(className);
                    break;
                default:
                    appBrainBannerAdapter = null;
                    break;
            }
            if (appBrainBannerAdapter != null) {
                adapterWrapper = new MediationHelper.BannerAdapterWrapper(appBrainBannerAdapter, adapterType);
            }
        }
        ErrorCode errorCode;
        if (adapterWrapper == null) {
            errorCode = ErrorCode.ADAPTER_NOT_FOUND;
        } else {
            // With preferSecondary false and a secondary id present, secondaryId is used; in every
            // other case the primary id is.
            String id = !this.preferSecondary && next.hasSecondaryId() ? next.secondaryId : next.id;
            final BannerAttempt attempt = new BannerAttempt(adapterWrapper);
            // Added before loadBanner so a callback made during the call, and cancelAll, find it
            // in the list.
            this.attempts.add(attempt);
            BannerAdapterListener bannerAdapterListener = new BannerAdapterListener(this, attempt, next);
            try {
                // z is still false here, since the timeout scan only runs when the queue is empty;
                // an exception leaves it false too.
                z = adapterWrapper.adapter.loadBanner(this.context, id, bannerAdapterListener);
            } catch (Throwable th) {
                Log.println(Log.INFO, "AppBrain", "Error creating banner: " + adapterWrapper.adapterType + ", " + th);
            }
            if (z) {
                // Captures this attempt and ad; if the attempt is still LOADING after
                // loadTimeoutMs it becomes TIMEOUT and the loader moves on, but its adapter stays
                // alive so a late success is accepted.
                Runnable timeoutTask = new Runnable() {
                    @Override
                    public final void run() {
                        if (attempt.state == AttemptState.LOADING) {
                            attempt.state = AttemptState.TIMEOUT;
                            MediatedBannerLoader.this.onLoadFailed(next, ErrorCode.TIMEOUT);
                        }
                    }
                };
                MainThread.handler.postDelayed(timeoutTask, this.loadTimeoutMs);
                return;
            }
            // A refused or failed start is torn down at once and reported as ERROR; onLoadFailed
            // then re-enters loadNext for the next ad.
            attempt.adapter.destroy();
            attempt.state = AttemptState.DESTROYED;
            errorCode = ErrorCode.ERROR;
        }
        onLoadFailed(next, errorCode);
    }

    /**
     * Destroys each attempt that could still answer and empties the list; a LOADED attempt is
     * skipped so the adapter that just succeeded lives on through currentAdapter, and DESTROYED
     * ones are not destroyed twice.
     */
    public final void cancelAll() {
        for (BannerAttempt bannerAttempt : this.attempts) {
            AttemptState state = bannerAttempt.state;
            if (state != AttemptState.LOADING && state != AttemptState.TIMEOUT) {
                continue;
            }
            bannerAttempt.adapter.destroy();
            bannerAttempt.state = AttemptState.DESTROYED;
        }
        this.attempts.clear();
    }

    /**
     * Runs after the wait loadNext schedules when only timed-out attempts remain; if one succeeded
     * meanwhile currentAdapter is set and this does nothing, otherwise it reports no fill and
     * shows a null view.
     */
    public static final class BannerTimeoutRunnable implements Runnable {
        public final MediatedBannerLoader loader;

        public BannerTimeoutRunnable(MediatedBannerLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void run() {
            if (!this.loader.destroyed && this.loader.currentAdapter == null) {
                Mediation.getInstance().onNoFill(this.loader.adUnitId);
                ((BannerListener) this.loader.listener).showView(null);
            }
        }
    }

    /**
     * Receives the mediation result; a non-null result with a non-zero result code is recorded,
     * queued and starts the waterfall.
     */
    public static final class BannerResultCallback implements ResultCallback {
        public final MediatedBannerLoader loader;

        public BannerResultCallback(MediatedBannerLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void onResult(Object result) {
            MediatedBanner mediatedBanner = (MediatedBanner) result;
            if (!this.loader.destroyed) {
                // A null result and a result code of 0 both take the fallback branch.
                if (mediatedBanner != null && mediatedBanner.getResultCode() != 0) {
                    Mediation.getInstance().onResultReady(this.loader.adUnitId, mediatedBanner.adInfo);
                    this.loader.results.add(mediatedBanner);
                    this.loader.loadNext();
                } else {
                    // Nothing to mediate: fall back to a directly served banner.
                    BannerListener host = (BannerListener) this.loader.listener;
                    // The fallback resets the view's loader, builds a DirectBanner from the view's
                    // layout spec and a new AdRequest over its request params, and starts it.
                    host.bannerView.resetLoader();
                    BannerViewListener viewListener = host.bannerView.viewListener;
                    BannerView bannerView = viewListener.bannerView;
                    BannerLayout.Spec layoutSpec = bannerView.layoutSpec;
                    AdRequest.Params requestParams = bannerView.requestParams;
                    AdRequest adRequest = new AdRequest(requestParams);
                    bannerView.currentBanner = new DirectBanner(layoutSpec, adRequest);
                    viewListener.bannerView.currentBanner.start();
                }
            }
        }
    }

    /**
     * One instance per attempt, handed to the adapter's loadBanner; its checks on that attempt's
     * state make callbacks for cancelled attempts do nothing.
     */
    public static final class BannerAdapterListener implements AppBrainBannerAdapter.a_2 {
        public final MediatedBannerLoader loader;

        public final MediatedAd ad;

        public final BannerAttempt attempt;

        public BannerAdapterListener(MediatedBannerLoader loader, BannerAttempt attempt, MediatedAd mediatedAd) {
            this.loader = loader;
            this.attempt = attempt;
            this.ad = mediatedAd;
        }

        public final void b(ErrorCode errorCode) {
            MainThread.checkMainThread();
            // A TIMEOUT attempt is still accepted here so late failures are destroyed; its timeout
            // was already counted, so it is not counted again.
            if (this.attempt.state == AttemptState.LOADING || this.attempt.state == AttemptState.TIMEOUT) {
                boolean counted = this.attempt.state == AttemptState.TIMEOUT;
                this.attempt.adapter.destroy();
                this.attempt.state = AttemptState.DESTROYED;
                if (errorCode == ErrorCode.NO_FILL) {
                    this.loader.preferSecondary = false;
                }
                if (!counted) this.loader.onLoadFailed(this.ad, errorCode);
            }
        }

        /**
         * Success is accepted from LOADING or TIMEOUT; the attempt is marked LOADED before
         * cancelAll so cancelAll skips it and keeps its adapter.
         */
        public final void a() {
            MainThread.checkMainThread();
            if (this.attempt.state == AttemptState.LOADING || this.attempt.state == AttemptState.TIMEOUT) {
                Log.println(Log.DEBUG, "AppBrain", "Successfully loaded mediated banner from " + this.ad.getAdapterType());
                this.attempt.state = AttemptState.LOADED;
                this.loader.cancelAll();
                // Loaded, started and impressed are recorded together because the view is shown
                // straight away.
                Mediation instance = Mediation.getInstance();
                instance.bannerLoaded(this.loader.adUnitId, this.ad.adInfo);
                instance.bannerStarted(this.loader.adUnitId);
                instance.bannerImpressed(this.loader.adUnitId, this.ad.adInfo);
                MediationHelper.BannerAdapterWrapper current = this.loader.currentAdapter = this.attempt.adapter;
                BannerHost host = this.loader.listener;
                View view = current.adapter.getView();
                ((BannerListener) host).showView(view);
                // Posted once per success; after refreshMs it asks for a new banner unless the
                // loader is destroyed.
                MainThread.handler.postDelayed(this.loader.expiryTask, this.loader.refreshMs);
            }
        }

        /**
         * Clicks count only for a LOADED attempt and are forwarded to the banner view's click
         * listener.
         */
        public final void c() {
            MainThread.checkMainThread();
            if (this.attempt.state == AttemptState.LOADED) {
                Log.println(Log.DEBUG, "AppBrain", "Mediated banner from " + this.ad.getAdapterType() + " clicked");
                Mediation.getInstance().bannerClicked(this.loader.adUnitId);
                ((BannerListener) this.loader.listener).bannerView.clickListener.onClick();
            }
        }
    }

    public static final class BannerAttempt {
        public final MediationHelper.BannerAdapterWrapper adapter;

        /**
         * Starting in LOADING is what lets loadNext wait on the attempt and its timeout task act
         * on it.
         */
        public AttemptState state = AttemptState.LOADING;

        private BannerAttempt(MediationHelper.BannerAdapterWrapper bannerAdapterWrapper) {
            this.adapter = bannerAdapterWrapper;
        }
    }
}

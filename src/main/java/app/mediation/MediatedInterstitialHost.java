package app.mediation;

import android.content.Context;

import app.ads.MediatedAd;
import app.ads.MediatedBanner;

import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

/**
 * The host of one mediated interstitial: the request it belongs to (val$c), the ad it loads
 * (val$b) and whether that ad was clicked.
 */
public final class MediatedInterstitialHost implements InterstitialMediator.InterstitialHost {
    public final Request val$c;

    public final MediatedAd val$b;

    public boolean clicked;

    public MediatedInterstitialHost(Request request, MediatedAd ad) {
        this.val$c = request;
        this.val$b = ad;
    }

    /**
     * The app's listener for one interstitial request.
     */
    public interface Listener {
        void onAdLoaded();

        void onAdOpened();

        void onAdClosed(boolean clicked);

        void onAdClicked();
    }

    /**
     * One interstitial request: its ad unit, its group of mediators and the app's listener.
     */
    public static final class Request {
        public final String adUnitId;

        public final InterstitialGroup group;

        public final Listener listener;

        public Request(String adUnitId, InterstitialGroup group, Listener listener) {
            this.adUnitId = adUnitId;
            this.group = group;
            this.listener = listener;
        }

        /**
         * Starts the ad unit's report for the mediation result and one mediator for each valid ad
         * whose adapter can be made; an ad without one goes into the report as ADAPTER_NOT_FOUND.
         */
        public void load(Context context, MediatedBanner result) {
            Mediation.getInstance().onResultReady(this.adUnitId, result.adInfo);
            for (MediatedAd ad : result.ads) {
                MediatedInterstitialHost host = new MediatedInterstitialHost(this, ad);
                AppBrainInterstitialAdapter adapter = ad.isValid() ? createAdapter(ad) : null;
                if (adapter == null) {
                    host.failLoad(ErrorCode.ADAPTER_NOT_FOUND);
                    continue;
                }
                InterstitialMediator mediator = new InterstitialMediator(context,
                        new MediationHelper.InterstitialAdapterWrapper(adapter, ad.getAdapterType()), ad, host);
                this.group.mediators.add(mediator);
                mediator.load(ad.id);
            }
        }

        // The built-in adapter is constructed directly; the others are created by class name, so
        // their classes need not be present.
        private static AppBrainInterstitialAdapter createAdapter(MediatedAd ad) {
            switch (ad.getAdapterType()) {
                case APPBRAIN:
                    return new AppBrainAppBrainInterstitialAdapter();
                case ADMOB:
                    return (AppBrainInterstitialAdapter) MediationHelper.instantiate("com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
                case FACEBOOK:
                    return (AppBrainInterstitialAdapter) MediationHelper.instantiate("com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
                case INMOBI:
                    return (AppBrainInterstitialAdapter) MediationHelper.instantiate("com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
                case MOPUB:
                    return (AppBrainInterstitialAdapter) MediationHelper.instantiate("com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
                default:
                    return null;
            }
        }

        // Shows the group's kept mediator, if one has loaded, and marks the group shown.
        public void show() {
            InterstitialMediator mediator = this.group.loadedMediator;
            if (mediator != null) {
                this.group.shown = true;
                mediator.show();
            }
        }

        // The shown interstitial is over: the group no longer holds it and may keep a new one.
        public void releaseFromShowing() {
            this.group.loadedMediator = null;
            this.group.shown = false;
        }
    }

    // The ad's failure goes into the ad unit's report.
    public void failLoad(ErrorCode errorCode) {
        Mediation.getInstance().recordBannerFailed(this.val$c.adUnitId, this.val$b.adInfo, errorCode);
    }
}

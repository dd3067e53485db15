package app.mediation;

import app.ads.MediatedAd;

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

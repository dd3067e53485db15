package app;

import android.content.Context;
import android.widget.FrameLayout;

import app.internal.AdRequest;
import app.internal.BannerLayout;
import app.internal.BannerListener;
import app.internal.DirectBanner;
import app.mediation.MediatedBannerLoader;

/**
 * Shows the banners of one ad unit: a mediated one when a loader finds one, else a directly
 * served one.
 */
public class BannerView extends FrameLayout {
    public final BannerLayout.Spec layoutSpec = new BannerLayout.Spec(this);

    public final AdRequest.Params requestParams;

    public final BannerViewListener viewListener = new BannerViewListener(this);

    public final ClickListener clickListener;

    public DirectBanner currentBanner;

    public MediatedBannerLoader loader;

    private final MediationConfig config;

    public interface ClickListener {
        void onClick();
    }

    public BannerView(Context context, MediationConfig config, String adUnitId, ClickListener clickListener) {
        super(context);
        this.config = config;
        this.requestParams = new AdRequest.Params(adUnitId);
        this.clickListener = clickListener;
    }

    // Stops the current loader and destroys the banner it shows.
    public void resetLoader() {
        if (this.loader != null) {
            this.loader.destroyed = true;
            this.loader.cancelAll();
            if (this.loader.currentAdapter != null) {
                this.loader.currentAdapter.destroy();
            }
            this.loader = null;
        }
    }

    /**
     * Starts a new loader. The mediation server is not rebuilt, so its answer is that there is
     * nothing to mediate, and the loader falls back to a directly served banner.
     */
    public void requestBanner() {
        this.loader = new MediatedBannerLoader(getContext(), this.config, this.requestParams.adUnitId, new BannerListener(this));
        new MediatedBannerLoader.BannerResultCallback(this.loader).onResult(null);
    }
}

package app.internal;

import android.view.View;

import app.BannerView;
import app.mediation.MediatedBannerLoader;

/**
 * The host of a banner view's mediated banner loader: shows in the banner view the view it is
 * given, or empties it when given none.
 */
public final class BannerListener implements MediatedBannerLoader.BannerHost {
    public final BannerView bannerView;

    public BannerListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void showView(View view) {
        this.bannerView.removeAllViews();
        if (view != null) {
            this.bannerView.addView(view);
        }
    }
}

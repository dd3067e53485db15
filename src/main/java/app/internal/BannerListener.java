package app.internal;

import android.view.View;

import app.BannerView;
import app.mediation.MediatedBannerLoader;

/**
 * The host of a banner view's mediated banner loader: shows in the banner view the view it is
 * given, or empties it when given none.
 */
public final class BannerListener implements MediatedBannerLoader.BannerHost {
    public final BannerView this$0;

    public BannerListener(BannerView bannerView) {
        this.this$0 = bannerView;
    }

    public void showView(View view) {
        this.this$0.removeAllViews();
        if (view != null) {
            this.this$0.addView(view);
        }
    }
}

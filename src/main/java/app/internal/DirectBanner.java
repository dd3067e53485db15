package app.internal;

import android.util.Log;
import android.view.View;

/**
 * A banner served without mediation. The ad server is not rebuilt, so the banner is a plain view
 * put in the layout's container.
 */
public final class DirectBanner {
    private final BannerLayout.Spec spec;

    private final AdRequest request;

    public DirectBanner(BannerLayout.Spec spec, AdRequest adRequest) {
        this.spec = spec;
        this.request = adRequest;
    }

    public void start() {
        Log.println(Log.DEBUG, "AppBrain", "Showing direct banner for " + this.request.params.adUnitId);
        this.spec.container.removeAllViews();
        this.spec.container.addView(new View(this.spec.container.getContext()));
    }
}

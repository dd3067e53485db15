package app;

/**
 * The banner view's listener, through which a directly served banner is started.
 */
public final class BannerViewListener {
    public final BannerView bannerView;

    public BannerViewListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}

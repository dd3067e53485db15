package app;

/**
 * The banner view's listener, through which a directly served banner is started.
 */
public final class BannerViewListener {
    public final BannerView this$0;

    public BannerViewListener(BannerView bannerView) {
        this.this$0 = bannerView;
    }
}

package app.internal;

/**
 * A request for a directly served banner, made from the banner view's request parameters.
 */
public final class AdRequest {
    public final Params params;

    public AdRequest(Params params) {
        this.params = params;
    }

    /**
     * What a banner request asks for: the ad unit.
     */
    public static final class Params {
        public final String adUnitId;

        public Params(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}

package app.ads;

import app.protobuf.AdInfo;

import java.util.List;

/**
 * The mediation result for a banner or an interstitial: its result code (0 means nothing to
 * mediate) and the ads to try in turn. As a MediatedAd it carries the result's own info and no
 * network.
 */
public class MediatedBanner extends MediatedAd {
    public final List<MediatedAd> ads;

    private final int resultCode;

    public MediatedBanner(AdInfo adInfo, int resultCode, List<MediatedAd> ads) {
        super(null, null, null, adInfo);
        this.resultCode = resultCode;
        this.ads = ads;
    }

    public int getResultCode() {
        return this.resultCode;
    }
}

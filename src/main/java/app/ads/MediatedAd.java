package app.ads;

import app.protobuf.AdInfo;

/**
 * One ad to try through a mediation adapter: the network, its ad ids and the info reported for it.
 */
public class MediatedAd {
    public final AdInfo adInfo;

    public final String id;

    public final String secondaryId;

    private final AdapterType adapterType;

    public MediatedAd(AdapterType adapterType, String id, String secondaryId, AdInfo adInfo) {
        this.adapterType = adapterType;
        this.id = id;
        this.secondaryId = secondaryId;
        this.adInfo = adInfo;
    }

    public AdapterType getAdapterType() {
        return this.adapterType;
    }

    // An ad needs a network and an id to be loaded.
    public boolean isValid() {
        return this.adapterType != null && this.id != null && !this.id.isEmpty();
    }

    public boolean hasSecondaryId() {
        return this.secondaryId != null && !this.secondaryId.isEmpty();
    }
}

package app.mediation;

import android.util.Log;

import app.MediationConfig;
import app.ads.AdapterType;
import app.cache.proto.MediationRequest;
import app.protobuf.ProtoMessage;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

/**
 * Shared helpers for mediated ads: builds the mediation request and creates adapters by class
 * name, turning any failure into a log line.
 */
public final class MediationHelper {
    public static final class BannerAdapterWrapper {
        public final AdapterType adapterType;

        public final AppBrainBannerAdapter adapter;

        public BannerAdapterWrapper(AppBrainBannerAdapter appBrainBannerAdapter, AdapterType adapterType) {
            this.adapter = appBrainBannerAdapter;
            this.adapterType = adapterType;
        }

        /**
         * Any Throwable from the adapter is logged at level 4 and swallowed, so a faulty adapter
         * cannot break teardown.
         */
        public final void destroy() {
            try {
                this.adapter.onDestroy();
            } catch (Throwable th) {
                Log.println(4, "AppBrain", "Error destroying banner: " + this.adapterType + ", " + th);
            }
        }

        @Override
        public final String toString() {
            return this.adapterType + " adapter (safely wrapped)";
        }
    }

    public static final class InterstitialAdapterWrapper {
        public final AdapterType adapterType;

        public final AppBrainInterstitialAdapter adapter;

        public InterstitialAdapterWrapper(AppBrainInterstitialAdapter appBrainInterstitialAdapter, AdapterType adapterType) {
            this.adapter = appBrainInterstitialAdapter;
            this.adapterType = adapterType;
        }
    }

    // Returns null when mediation is disabled for the requested ad type.
    public static MediationRequest createRequest(MediationConfig mediationConfig, MediationRequest.RequestType requestType) {
        boolean z = false;
        switch (requestType) {
            case BANNER:
                z = mediationConfig.bannerEnabled;
                break;
            case INTERSTITIAL:
                z = mediationConfig.interstitialEnabled;
                break;
        }
        if (!z) {
            return null;
        }
        // Each field is set through ensureWritable on the builder's message, and its presence bit
        // is ORed in: bit 1 marks type, bit 2 marks requestId.
        ProtoMessage.Builder b = (MediationRequest.Builder) MediationRequest.DEFAULT_INSTANCE.newBuilder();
        b.ensureWritable();
        MediationRequest message = (MediationRequest) b.message;
        message.bits = 1 | message.bits;
        message.type = requestType.number;
        int i = mediationConfig.requestId;
        b.ensureWritable();
        MediationRequest message2 = (MediationRequest) b.message;
        message2.bits = 2 | message2.bits;
        message2.requestId = i;
        return (MediationRequest) b.build();
    }

    /**
     * Returns null when the class is absent, cannot be created or throws; callers treat null as no
     * adapter.
     */
    public static Object instantiate(String str) {
        try {
            return Class.forName(str).newInstance();
        } catch (Throwable th) {
            Log.println(4, "AppBrain", "Could not create " + str + ", " + th);
            return null;
        }
    }

}

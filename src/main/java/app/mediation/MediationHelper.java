/*
 * Gathers helpers the mediation loaders share: wrappers pairing an adapter with its AdapterType, a
 * builder for the mediation request for banners or interstitials, and creation of adapters by
 * class name through reflection.
 */
package app.mediation;

import android.util.Log;

import app.MediationConfig;
import app.ads.AdapterType;
import app.cache.proto.MediationRequest;
import app.protobuf.ProtoMessage;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

public final class MediationHelper {
    /**
     * MediatedBannerLoader keeps one per attempt and as currentAdapter, and tears adapters down
     * only through destroy().
     */
    public static final class BannerAdapterWrapper {
        public final AdapterType adapterType;

        public final AppBrainBannerAdapter adapter;

        public BannerAdapterWrapper(AppBrainBannerAdapter appBrainBannerAdapter, AdapterType adapterType) {
            this.adapter = appBrainBannerAdapter;
            this.adapterType = adapterType;
        }

        /**
         * Any Throwable from the adapter is logged at INFO level and swallowed, so a faulty adapter
         * cannot break teardown.
         */
        public final void destroy() {
            try {
                this.adapter.onDestroy();
            } catch (Throwable th) {
                Log.println(Log.INFO, "AppBrain", "Error destroying banner: " + this.adapterType + ", " + th);
            }
        }

        @Override
        public final String toString() {
            return this.adapterType + " adapter (safely wrapped)";
        }
    }

    /**
     * Holds no logic; InterstitialMediator calls the adapter directly and guards each call itself.
     */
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
        // A request type other than BANNER or INTERSTITIAL leaves enabled false, so it also yields
        // null.
        boolean enabled = false;
        switch (requestType) {
            case BANNER:
                enabled = mediationConfig.bannerEnabled;
                break;
            case INTERSTITIAL:
                enabled = mediationConfig.interstitialEnabled;
                break;
        }
        if (!enabled) {
            return null;
        }
        ProtoMessage.Builder b = MediationRequest.DEFAULT_INSTANCE.newBuilder();
        // ensureWritable comes before each write, and fields are set on b.message directly; bit 1
        // goes with type and bit 2 with requestId, so a fresh message ends with bits equal to 3.
        b.ensureWritable();
        MediationRequest message = (MediationRequest) b.message;
        message.bits = 1 | message.bits;
        message.type = requestType.number;
        b.ensureWritable();
        MediationRequest message2 = (MediationRequest) b.message;
        message2.bits = 2 | message2.bits;
        message2.requestId = mediationConfig.requestId;
        return (MediationRequest) b.build();
    }

    /**
     * Needs an accessible no-argument constructor; any Throwable, such as a missing class or a
     * constructor that throws, is logged and turned into null, which the banner loader reports as
     * ADAPTER_NOT_FOUND.
     */
    public static Object instantiate(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Throwable th) {
            Log.println(Log.INFO, "AppBrain", "Could not create " + className + ", " + th);
            return null;
        }
    }

}

/*
 * Feeds MediatedBannerLoader a result through its BannerResultCallback and checks the waterfall:
 * adapters tried in order, the chosen view placed in BannerView, timeouts, late loads, clicks and
 * refresh. Adapters are taken from MoPubAppBrainBannerAdapter's static created list and driven by
 * calling their listener directly, while time advances on the main looper.
 */
package app.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.BannerView;
import app.MediationConfig;
import app.ads.AdapterType;
import app.ads.LoadResult;
import app.ads.MediatedAd;
import app.ads.MediatedBanner;
import app.internal.BannerListener;
import app.protobuf.AdInfo;

import com.appbrain.mopub.MoPubAppBrainBannerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediatedBannerLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdInfo[] infos = {new AdInfo(), new AdInfo(), new AdInfo()};
    private int clicks;
    private BannerView bannerView;
    private MediatedBannerLoader loader;

    @Before
    public void setUp() {
        MoPubAppBrainBannerAdapter.created.clear();
        // The lambda counts clicks that reach the BannerView. Loader and view refer to each other,
        // so the link is set once both exist.
        bannerView = new BannerView(context, new MediationConfig(), "banner", () -> clicks++);
        loader = new MediatedBannerLoader(context, new MediationConfig(), "banner", new BannerListener(bannerView));
        bannerView.loader = loader;
    }

    /**
     * Ad i gets the id "id" plus i and infos[i], so its report entry can be looked up. resultCode
     * is passed through unchanged.
     */
    private void deliver(int resultCode, AdapterType... types) {
        ArrayList<MediatedAd> ads = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            ads.add(new MediatedAd(types[i], "id" + i, null, infos[i]));
        }
        new MediatedBannerLoader.BannerResultCallback(loader).onResult(new MediatedBanner(new AdInfo(), resultCode, ads));
    }

    /**
     * Indexes adapters in creation order. Types with no adapter, such as ADMOB below, create none,
     * so an index need not match the ad's position.
     */
    private MoPubAppBrainBannerAdapter fake(int i) {
        return MoPubAppBrainBannerAdapter.created.get(i);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void triesAdsInTurnAndShowsTheFirstToLoad() {
        deliver(1, AdapterType.ADMOB, AdapterType.MOPUB, AdapterType.APPBRAIN);
        fake(0).listener.b(ErrorCode.ERROR);

        assertTrue(fake(0).destroyed);
        assertSame(loader.currentAdapter.adapter.getView(), bannerView.getChildAt(0));
        // This list comparison needs the results map to keep insertion order: ADMOB not found,
        // MOPUB's error, APPBRAIN's load.
        assertEquals(Arrays.asList(LoadResult.ADAPTER_NOT_FOUND, LoadResult.ERROR, LoadResult.LOADED),
                new ArrayList<>(Mediation.getInstance().getReport("banner").results.values()));
    }

    @Test
    public void timedOutAdGetsTheRetryWaitThenNoFill() {
        // A view already in the banner shows what stays during the wait. It survives the 5000 ms
        // timeout and is removed 5000 ms later.
        bannerView.addView(new View(context));
        deliver(1, AdapterType.MOPUB);

        idle(5000);
        assertEquals(LoadResult.TIMEOUT, Mediation.getInstance().getReport("banner").results.get(infos[0]));
        assertEquals(1, bannerView.getChildCount());
        idle(5000);
        assertEquals(0, bannerView.getChildCount());
    }

    @Test
    public void lateLoadAfterTimeoutIsShownAndTheRestDestroyed() {
        // After the first ad's 5000 ms timeout the second adapter exists. When the first then
        // loads late, it is shown and the second is destroyed.
        deliver(1, AdapterType.MOPUB, AdapterType.MOPUB);
        idle(5000);
        fake(0).listener.a();

        assertSame(fake(0).view, bannerView.getChildAt(0));
        assertTrue(fake(1).destroyed);
        assertFalse(fake(0).destroyed);
        // Ten more seconds must not replace the late-loaded banner.
        idle(10000);
        assertSame(fake(0).view, bannerView.getChildAt(0));
    }

    @Test
    public void clickCountsForTheShownBannerOnly() {
        deliver(1, AdapterType.MOPUB, AdapterType.MOPUB);
        // Clicks on a failed adapter or one not yet loaded count nothing. Only after fake(1) loads
        // does a click count and mark the report clicked.
        fake(0).listener.b(ErrorCode.NO_FILL);
        fake(0).listener.c();
        fake(1).listener.c();
        assertEquals(0, clicks);

        fake(1).listener.a();
        fake(1).listener.c();
        assertEquals(1, clicks);
        assertTrue(Mediation.getInstance().getReport("banner").clicked);
    }

    @Test
    public void refreshTimeDropsTheBannerAndAsksForANewOne() {
        deliver(1, AdapterType.MOPUB);
        fake(0).listener.a();

        // 60000 ms after the load, the banner and the loader are destroyed and another view takes
        // the slot.
        idle(60000);
        assertTrue(fake(0).destroyed);
        assertTrue(loader.destroyed);
        assertNotSame(fake(0).view, bannerView.getChildAt(0));
    }

    @Test
    public void resultWithNothingToMediateFallsBackToADirectBanner() {
        // Result code 0 creates no adapters and puts a directly built banner in the view instead.
        deliver(0, AdapterType.MOPUB);

        assertTrue(MoPubAppBrainBannerAdapter.created.isEmpty());
        assertNotNull(bannerView.currentBanner);
        assertEquals(1, bannerView.getChildCount());
    }
}

/*
 * Drives InterstitialMediator under Robolectric and checks three things together: the state it
 * ends in, the listener events recorded in order, and the Mediation report for the "inter"
 * placement. Each test gets a mediator from a request load, then calls its callbacks directly. It
 * advances the main looper to fire timeouts or the deferred report send.
 */
package app.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdapterType;
import app.ads.LoadResult;
import app.ads.MediatedAd;
import app.ads.MediatedBanner;
import app.protobuf.AdInfo;

import com.appbrain.mopub.MoPubAppBrainInterstitialAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialMediatorTest {
    private final InterstitialGroup group = new InterstitialGroup();
    private final AdInfo info = new AdInfo();
    private final StringBuilder events = new StringBuilder();
    private MediatedInterstitialHost.Request request;

    @Before
    public void setUp() {
        // The adapter list and the refuse flag are static, so they are reset before each test.
        // destroys() counts over that list.
        MoPubAppBrainInterstitialAdapter.created.clear();
        MoPubAppBrainInterstitialAdapter.refuse = false;
        Mediation.getInstance().onResultReady("inter", new AdInfo());
        // The listener records each event as text, so every test checks both which callbacks fired
        // and their order.
        request = new MediatedInterstitialHost.Request("inter", group, new MediatedInterstitialHost.Listener() {
            public void onAdLoaded() { events.append("loaded "); }
            public void onAdOpened() { events.append("opened "); }
            public void onAdClosed(boolean clicked) { events.append("closed:" + clicked + " "); }
            public void onAdClicked() { events.append("clicked "); }
        });
    }

    /**
     * Loads one MOPUB ad and returns the newest mediator, since the group appends one per load.
     */
    private InterstitialMediator mediator() {
        request.load(RuntimeEnvironment.getApplication(), new MediatedBanner(new AdInfo(), 1,
                Arrays.asList(new MediatedAd(AdapterType.MOPUB, "id", null, info))));
        return group.mediators.get(group.mediators.size() - 1);
    }

    private static int destroys() {
        return (int) MoPubAppBrainInterstitialAdapter.created.stream().filter(a -> a.destroyed).count();
    }

    @Test
    public void requestLoadsOnceThenShowsThroughTheAppBrainAdapter() {
        AdInfo absent = new AdInfo();
        // The APPBRAIN ad loads, and the FACEBOOK ad is recorded as ADAPTER_NOT_FOUND without
        // getting a mediator, which is why there is exactly one.
        request.load(RuntimeEnvironment.getApplication(), new MediatedBanner(new AdInfo(), 1, Arrays.asList(
                new MediatedAd(AdapterType.APPBRAIN, "id", null, info), new MediatedAd(AdapterType.FACEBOOK, "id", null, absent))));
        assertEquals(1, group.mediators.size());
        assertSame(group.mediators.get(0), group.loadedMediator);
        Mediation.Report report = Mediation.getInstance().getReport("inter");
        assertEquals(LoadResult.LOADED, report.results.get(info));
        assertEquals(LoadResult.ADAPTER_NOT_FOUND, report.results.get(absent));

        // Showing yields open and close at once. The close carries clicked=false since no click
        // came, and shown is false again afterwards.
        request.show();
        assertEquals("loaded opened closed:false ", events.toString());
        assertSame(info, report.impressed);
        assertFalse(group.shown);
        // The report stays until the main looper runs and is gone after that. A second show then
        // adds no events.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Mediation.getInstance().getReport("inter"));
        request.show();
        assertEquals("loaded opened closed:false ", events.toString());
    }

    private static LoadResult result(AdInfo info) {
        Mediation.Report report = Mediation.getInstance().getReport("inter");
        return report == null ? null : report.results.get(info);
    }

    @Test
    public void goesFromLoadingToDestroyed() {
        InterstitialMediator m = mediator();
        m.d();
        assertEquals(InterstitialMediator.InterstitialState.LOADED, m.state);
        request.show();
        assertTrue(group.shown);
        // These three callbacks must give opened, clicked and a close with clicked=true, and
        // destroy the single adapter.
        m.e();
        m.g();
        m.f();

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertEquals("loaded opened clicked closed:true ", events.toString());
        assertEquals(1, destroys());
        // Closing marks the report closed but leaves it reachable until the looper idles.
        assertTrue(Mediation.getInstance().getReport("inter").closed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Mediation.getInstance().getReport("inter"));
    }

    @Test
    public void groupKeepsOnlyItsFirstLoadedMediator() {
        InterstitialMediator first = mediator();
        InterstitialMediator second = mediator();
        // second reports a load before first, yet the group must hold first, second must end
        // destroyed, and only one loaded event may appear.
        second.d();
        first.d();

        assertSame(first, group.loadedMediator);
        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, second.state);
        assertEquals("loaded ", events.toString());
    }

    @Test
    public void lateAndRepeatedCallbacksAreIgnored() {
        InterstitialMediator m = mediator();
        // Every callback here arrives before any load. None may emit an event, and the adapter is
        // destroyed exactly once.
        m.e();
        m.f();
        m.a(ErrorCode.NO_FILL);
        m.d();
        m.g();

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertEquals("", events.toString());
        assertEquals(1, destroys());
    }

    @Test
    public void loadTimeoutFailsTheLoadOnceAndALateLoadStillCounts() {
        InterstitialMediator m = mediator();
        // At 4999 ms there is no result yet. The next millisecond records TIMEOUT, so the load
        // timeout is 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(result(info));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LoadResult.TIMEOUT, result(info));
        assertEquals(InterstitialMediator.InterstitialState.LOADING_TIMEOUT, m.state);

        // A load after the timeout replaces TIMEOUT with LOADED and still fires the loaded event.
        m.d();
        assertEquals(LoadResult.LOADED, result(info));
        assertEquals("loaded ", events.toString());
    }

    @Test
    public void refusedStartIsDestroyedAndCountsAsAFailedLoad() {
        // With refuse set, the adapter does not start. The mediator is destroyed during the load,
        // the attempt counts as ERROR, and show later does nothing.
        MoPubAppBrainInterstitialAdapter.refuse = true;
        InterstitialMediator m = mediator();
        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertEquals(1, destroys());
        assertEquals(LoadResult.ERROR, result(info));
        request.show();
        assertEquals("", events.toString());
    }

    @Test
    public void showTimeoutRecordsTimeoutAndKeepsWaitingForTheOpen() {
        InterstitialMediator m = mediator();
        // The report is captured before show because, once the 3000 ms show timeout passes, it is
        // sent and no longer reachable through getReport.
        Mediation.Report report = Mediation.getInstance().getReport("inter");
        m.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoadResult.TIMEOUT, report.results.get(info));
        assertNull(result(info)); // sent

        // An open that arrives after the show timeout is still accepted.
        m.e();
        assertEquals(InterstitialMediator.InterstitialState.OPENED, m.state);
    }

    @Test
    public void failureWhileOpeningSendsTheReportAtOnce() {
        InterstitialMediator m = mediator();
        m.show();
        // A failure after show but before open destroys the mediator and sends the report with no
        // looper idle, unlike a close.
        m.a(ErrorCode.ERROR);

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertNull(Mediation.getInstance().getReport("inter"));
    }
}

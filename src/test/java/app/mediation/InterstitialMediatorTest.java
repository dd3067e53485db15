package app.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdapterType;
import app.ads.LoadResult;
import app.ads.MediatedAd;
import app.protobuf.AdInfo;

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
    private int destroys;
    private MediatedInterstitialHost.Request request;

    @Before
    public void setUp() {
        Mediation.getInstance().onResultReady("inter", new AdInfo());
        request = new MediatedInterstitialHost.Request("inter", group, new MediatedInterstitialHost.Listener() {
            public void onAdLoaded() { events.append("loaded "); }
            public void onAdOpened() { events.append("opened "); }
            public void onAdClosed(boolean clicked) { events.append("closed:" + clicked + " "); }
            public void onAdClicked() { events.append("clicked "); }
        });
    }

    private InterstitialMediator mediator() {
        MediatedAd ad = new MediatedAd(AdapterType.ADMOB, "id", null, info);
        InterstitialMediator mediator = new InterstitialMediator(RuntimeEnvironment.getApplication(),
                new MediationHelper.InterstitialAdapterWrapper(() -> destroys++, AdapterType.ADMOB), ad,
                new MediatedInterstitialHost(request, ad));
        mediator.state = InterstitialMediator.InterstitialState.LOADING;
        group.mediators.add(mediator);
        return mediator;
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
        m.state = InterstitialMediator.InterstitialState.OPENING;
        m.e();
        m.g();
        m.f();

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertEquals("loaded opened clicked closed:true ", events.toString());
        assertEquals(1, destroys);
        assertTrue(Mediation.getInstance().getReport("inter").closed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Mediation.getInstance().getReport("inter"));
    }

    @Test
    public void groupKeepsOnlyItsFirstLoadedMediator() {
        InterstitialMediator first = mediator();
        InterstitialMediator second = mediator();
        second.d();
        first.d();

        assertSame(first, group.loadedMediator);
        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, second.state);
        assertEquals("loaded ", events.toString());
    }

    @Test
    public void lateAndRepeatedCallbacksAreIgnored() {
        InterstitialMediator m = mediator();
        m.e();
        m.f();
        m.a(ErrorCode.NO_FILL);
        m.d();
        m.g();

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertEquals("", events.toString());
        assertEquals(1, destroys);
    }

    @Test
    public void loadTimeoutFailsTheLoadOnce() {
        InterstitialMediator m = mediator();
        InterstitialTimeoutRunnable timeout = new InterstitialTimeoutRunnable(m);
        timeout.run();
        assertEquals(LoadResult.TIMEOUT, result(info));

        m.a(ErrorCode.ERROR);
        timeout.run();
        assertEquals(LoadResult.ERROR, result(info));
    }

    @Test
    public void showTimeoutRecordsTimeoutAndKeepsWaitingForTheOpen() {
        InterstitialMediator m = mediator();
        m.state = InterstitialMediator.InterstitialState.OPENING;
        new InterstitialShowTimeoutRunnable(m).run();
        assertEquals(LoadResult.TIMEOUT, result(info));

        m.e();
        assertEquals(InterstitialMediator.InterstitialState.OPENED, m.state);
    }

    @Test
    public void failureWhileOpeningSendsTheReportAtOnce() {
        InterstitialMediator m = mediator();
        m.state = InterstitialMediator.InterstitialState.OPENING;
        m.a(ErrorCode.ERROR);

        assertEquals(InterstitialMediator.InterstitialState.DESTROYED, m.state);
        assertNull(Mediation.getInstance().getReport("inter"));
    }
}

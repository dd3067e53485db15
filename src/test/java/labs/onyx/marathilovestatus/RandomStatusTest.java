/*
 * Checks the screen that shows one random status card, with buttons to favourite, copy and share
 * it and to draw another. Setup resets the database singleton and the ad counter before opening
 * the activity, so every test starts on a single card. adDue raises the counter so that the next
 * click is due for an ad. The second test then shows that each action still completes, with share
 * finishing only after a waiting dialog.
 */
package labs.onyx.marathilovestatus;

import static labs.onyx.marathilovestatus.StatusActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomStatusTest {
    RandomStatus a;

    @Before
    public void open() {
        StatusDatabase.instance = null;
        AdFrequencyCounter.instance.count = -1000;
        a = Robolectric.buildActivity(RandomStatus.class, new Intent()).setup().get();
    }

    String top() {
        // Child 0 of the card stack is the card the user sees.
        return ((TextView) a.cardStack.getChildAt(0).findViewById(R.id.TVStatus)).getText().toString();
    }

    void adDue() {
        // Idling first finishes work from the previous click before the counter is set.
        shadowOf(Looper.getMainLooper()).idle();
        AdFrequencyCounter.instance.count = 1000;
    }

    void assertNewRandomOnTop(Status old) {
        // 250 ms of simulated time covers the card swap before the new state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Object identity is compared, not text, so a draw that repeats the same text still passes
        // as long as a new Status object was made.
        assertNotSame(old, a.currentStatus);
        assertEquals(1, a.statusList.size());
        assertSame(a.currentStatus, a.statusList.get(0));
        assertEquals(a.currentStatus.text, top());
    }

    @Test
    public void oneRandomCardWithItsActions() {
        StatusDatabase db = StatusDatabase.getInstance(a);
        db.open();
        // The card shows the text of the database row stored under the current status id.
        assertEquals(db.getStatus(a.currentStatus.statusId).text, top());
        db.close();
        String text = a.currentStatus.text;

        a.favouriteFab.performClick();
        assertEquals("स्टेटस Favourite मध्ये Add केला.", ShadowToast.getTextOfLatestToast());
        // The second tap finds the status already bookmarked and shows the already-present notice
        // instead.
        a.favouriteFab.performClick();
        assertEquals("स्टेटस Favourite मध्ये आधीपासूनच उपस्थित आहे.", ShadowToast.getTextOfLatestToast());
        a.copyFab.performClick();
        assertTrue(clip(a).contains(text));
        a.shareFab.performClick();
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains(text));

        Status old = a.currentStatus;
        a.randomFab.performClick();
        assertNewRandomOnTop(old);
    }

    @Test
    public void actionsRunWhenTheAdCloses() throws Exception {
        adDue();
        a.favouriteFab.performClick();
        // The ad never loads, yet the favourite is added straight after the click.
        assertFalse(a.interstitialAd.isLoaded());
        assertEquals("स्टेटस Favourite मध्ये Add केला.", ShadowToast.getTextOfLatestToast());
        adDue();
        a.copyFab.performClick();
        assertTrue(clip(a).contains(a.currentStatus.text));

        adDue();
        Status old = a.currentStatus;
        a.randomFab.performClick();
        assertFalse(a.interstitialAd.isLoaded());
        assertNewRandomOnTop(old);

        adDue();
        a.shareFab.performClick();
        // With an ad due, share shows a waiting dialog and holds back the chooser until await sees
        // it; by then the dialog has closed.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains(a.currentStatus.text));
        assertFalse(wait.isShowing());
    }
}

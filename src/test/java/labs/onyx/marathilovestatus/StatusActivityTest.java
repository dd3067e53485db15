/*
 * Exercises the card screen that shows statuses of one kind, chosen by the type extra: prakar for
 * a category, favourite, daily and own. open starts it with a type, a title and a position. The
 * static helpers for reading the top card, the clipboard and a chooser's wrapped intent, and for
 * waiting on slow actions, are shared with the other screen tests. The tests check which buttons
 * each type keeps, that the buttons act on the top card, that only the next button moves the stack
 * on, and that share waits when an ad is due.
 */
package labs.onyx.marathilovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    @Before
    public void freshDatabase() {
        StatusDatabase.instance = null; // the singleton keeps the previous test's data folder
        // A count far below due keeps ads from holding up actions unless a test sets it to 1000.
        AdFrequencyCounter.instance.count = -1000;
    }

    static StatusActivity open(String type, int pos, String... extras) {
        // The title is "T " plus the type, which is why the action bar check expects "T prakar".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class)
                .putExtra("type", type).putExtra("title", "T " + type).putExtra("pos", pos);
        // Extras come as name and value pairs, with each value parsed as an int, so "categoryid",
        // "1" puts categoryid=1; an odd count makes extras[k + 1] run past the end.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], Integer.parseInt(extras[k + 1]));
        return Robolectric.buildActivity(StatusActivity.class, i).setup().get();
    }

    static String top(StatusActivity a) {
        // Child 0 of the card stack is the card on top.
        return ((TextView) a.cardStack.getChildAt(0).findViewById(R.id.TVStatus)).getText().toString();
    }

    static String clip(Context c) {
        // Reads the first item of the primary clip, so it assumes something has already been
        // copied.
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static Intent chosen(android.app.Activity a) {
        // Consumes the next started activity, checks that it is a chooser and returns the intent
        // it wraps.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition up to 50 times, sleeping 100 ms and draining the main looper
        // between checks, so it waits about five seconds of real time before the final assert.
        for (int k = 0; k < 50 && !done.getAsBoolean(); k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void categoryCardActsOnTopCardAndNextSendsItOff() {
        // Position 1 in category 1 leaves two cards, the second and third of the category's three
        // statuses.
        StatusActivity a = open("prakar", 1, "categoryid", "1");
        ActionBar bar = a.getActionBar();
        assertEquals("T prakar", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(2, a.statusList.size());
        String second = a.statusList.get(0).text, third = a.statusList.get(1).text;
        assertEquals(second, top(a));
        // The next button shows while other cards remain behind the top one.
        assertEquals(View.VISIBLE, a.nextFab.getVisibility());

        a.favouriteFab.performClick();
        assertEquals("स्टेटस Favourite मध्ये Add केला.", ShadowToast.getTextOfLatestToast());
        a.favouriteFab.performClick();
        assertEquals("स्टेटस Favourite मध्ये आधीपासूनच उपस्थित आहे.", ShadowToast.getTextOfLatestToast());
        a.copyFab.performClick();
        assertTrue(clip(a).contains(second));
        a.shareFab.performClick();
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains(second));

        a.nextFab.performClick();
        // 250 ms covers the card leaving; afterwards only the third card is left, and next hides
        // because nothing follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(1, a.statusList.size());
        assertEquals(third, top(a));
        assertEquals(View.INVISIBLE, a.nextFab.getVisibility());
        a.copyFab.performClick();
        assertTrue(clip(a).contains(third));
    }

    @Test
    public void cardsCannotBeDraggedAwayOnlyNextMovesThemOn() {
        StatusActivity a = open("prakar", 0, "categoryid", "1");
        String first = a.statusList.get(0).text, second = a.statusList.get(1).text;
        View card = a.cardStack.getChildAt(0);
        // A swipe of half the card's width does not remove the card: it springs back to zero
        // offset and the list keeps all three.
        drag(card, card.getWidth() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(3, a.statusList.size());
        assertEquals(first, top(a));
        assertEquals(0f, card.getTranslationX(), 0f);
        a.nextFab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(second, top(a));

        StatusActivity daily = open("daily", 0, "StatusID", "5");
        String only = top(daily);
        // The daily screen's single card also survives a drag, and copy still acts on it.
        drag(daily.cardStack.getChildAt(0), daily.cardStack.getChildAt(0).getWidth() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        daily.copyFab.performClick();
        assertTrue(clip(daily).contains(only));
    }

    static void drag(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // A down at (100, 50), a move by dx and an up at the moved point, each 10 ms apart, make
        // one horizontal drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 50, 0));
    }

    @Test
    public void favouriteAndDailyScreensDropTheirButton() {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        db.addBookmark(4);
        db.addBookmark(9);
        // Reads status texts from the database to compare with what each screen shows.
        String nine = db.getStatus(9).text, five = db.getStatus(5).text;
        db.close();

        StatusActivity fav = open("favourite", 0);
        // The favourite screen removes its favourite button from the layout, and with 4 and 9
        // bookmarked it opens on status 9.
        assertEquals(-1, fav.buttonLayout.indexOfChild(fav.favouriteFab));
        assertEquals(nine, top(fav));
        assertEquals(View.VISIBLE, fav.nextFab.getVisibility());

        StatusActivity daily = open("daily", 0, "StatusID", "5");
        // The daily screen removes next, leaving three buttons, and shows the status named by
        // StatusID.
        assertEquals(-1, daily.buttonLayout.indexOfChild(daily.nextFab));
        assertEquals(3, daily.buttonLayout.getChildCount());
        assertEquals(five, top(daily));
        daily.copyFab.performClick();
        assertTrue(clip(daily).contains(five));
    }

    @Test
    public void ownCardSendsMailAndShareWaitsForTheAd() throws Exception {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        for (String s : new String[]{"one", "two"})
            db.database.execSQL("INSERT INTO OwnCreation(Description,Bookmark) VALUES (?,0)", new Object[]{s});
        db.close();
        StatusActivity a = open("own", 1);
        assertEquals("two", top(a));
        // Position 1 is the last of the two own rows, so next is hidden.
        assertEquals(View.INVISIBLE, a.nextFab.getVisibility());
        // On the own screen the favourite button sends the text by mail through a chooser.
        a.favouriteFab.performClick();
        Intent mail = chosen(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("two", mail.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(Looper.getMainLooper()).idle();
        // Makes the share click due for an ad; the ad never loads, so the chooser only comes after
        // await's polling.
        AdFrequencyCounter.instance.count = 1000;
        a.shareFab.performClick();
        assertFalse(a.interstitialAd.isLoaded());
        assertNull(shadowOf(a).getNextStartedActivity());
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains("two"));
    }
}

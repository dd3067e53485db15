/*
 * Drives MainActivity under Robolectric from launch to exit. It covers first-launch setup, the
 * once-a-day status check, search, the special status buttons, the drawer, the exit dialog with
 * its ads and countdown, the consent form, and the tiles that show a due ad before opening.
 * launch() can seed a consent answer so ads are set up at once, or take null to leave the form
 * open. Work the screen does on Timer threads is awaited by short real sleeps between looper
 * drains. The last test checks AdFrequencyCounter on its own.
 */
package labs.onyx.marathilovestatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ratedialog.AdFrequencyCounter;
import labs.onyx.marathilovestatus.Activities.AboutUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static MainActivity launch(String consent) {
        // A stored consent answer skips the form; with null nothing is written, so a fresh test
        // sees the form.
        if (consent != null) prefs("consent_information").edit().putString("consent_status", consent).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /**
     * Today shifted by the given number of days, in the dd/MM/yyyy form stored under "SD", so
     * dates compare as strings.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    static String body(MainActivity a) {
        return ((TextView) a.findViewById(R.id.body)).getText().toString();
    }

    /** The next activity the screen started, waiting (bounded) for Timer-thread work. */
    static Intent next(MainActivity a) throws InterruptedException {
        // Tries at most 40 times with 50 ms sleeps, about two seconds, and returns null if nothing
        // started. A null return is how tilesOpenOnceWhenAdsAreNotSetUp shows there was no second
        // start.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(a).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(50);
        }
        return null;
    }

    static void assertOpens(Class<?> screen, Intent started) {
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstLaunchSeedsTheDayAndLaterLaunchesApplyTheDayCheck() {
        MainActivity a = launch("PERSONALIZED");
        SharedPreferences p = prefs("MyPrefOnyxLabsMLS");
        // The first launch copies the status database into the databases folder and stores today's
        // date and a description, which the body view shows.
        assertTrue(new File(a.getApplicationInfo().dataDir, "databases/mlovestatus.db").exists());
        assertEquals(day(0), p.getString("SD", null));
        assertEquals(p.getString("description", null), body(a));
        // The launch also schedules the alarm to repeat daily at the next 08:00, strictly in the
        // future.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(a.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel("40011"));
        // Launch also subscribes to the "all" messaging topic.
        assertTrue(prefs("firebase_messaging").getStringSet("topics", null).contains("all"));
        // The token reaches FirebaseTokenListener, which only logs it.
        String token = prefs("firebase_instance_id").getString("token", null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseNotification").stream().anyMatch(l -> l.msg.equals("Token : " + token)));

        // Same day and a later stored date keep the status.
        for (String sd : new String[]{day(0), day(1)}) {
            p.edit().putString("SD", sd).putString("description", "kept").commit();
            assertEquals("kept", body(launch(null)));
            assertEquals(sd, p.getString("SD", null));
        }
        // An earlier date picks another status and stores today's date.
        p.edit().putString("SD", day(-1)).commit();
        String shown = body(launch(null));
        assertNotEquals("kept", shown);
        assertEquals(shown, p.getString("description", null));
        assertEquals(day(0), p.getString("SD", null));
        // An unparsable date shows a random status and stores nothing.
        p.edit().putString("SD", "x").putString("description", "kept").commit();
        assertNotEquals("kept", body(launch(null)));
        assertEquals("x", p.getString("SD", null));
        assertEquals("kept", p.getString("description", null));
    }

    @Test
    public void searchOpensTheWordOrAsksForOne() throws Exception {
        MainActivity a = launch("PERSONALIZED");
        a.findViewById(R.id.bsearch).performClick();
        assertEquals("Please, Enter Word !!!", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.editTextinput)).setText("प्रेम");
        a.findViewById(R.id.bsearch).performClick();
        // A search with a word starts the search screen only after Timer work, hence next().
        Intent started = next(a);
        assertOpens(SearchListActivity.class, started);
        assertEquals("प्रेम", started.getStringExtra("search"));
        // Offline the search opens at once and the loaded ad stays unshown.
        assertTrue(a.interstitialAd.isLoaded());
        shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.bsearch).performClick();
        assertOpens(SearchListActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(a.interstitialAd.isLoaded());
    }

    @Test
    public void specialButtonsOpenAndShareTheStatusOfTheDay() {
        MainActivity a = launch("PERSONALIZED");
        SharedPreferences p = prefs("MyPrefOnyxLabsMLS");
        a.findViewById(R.id.b1spcl).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertOpens(StatusActivity.class, open);
        assertEquals("daily", open.getStringExtra("type"));
        assertEquals(p.getInt("StatusID", -1), open.getIntExtra("StatusID", -2));
        assertEquals(body(a), open.getStringExtra("description"));
        a.findViewById(R.id.b2spcl).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(body(a)));
    }

    /**
     * Returns the first direct child of the given type whose text matches, or the first of that
     * type when text is null. A non-null text assumes that child is a TextView.
     */
    static View child(ViewGroup group, Class<?> type, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        }
        return null;
    }

    @Test
    public void drawerOpensSettingsAndAboutAndBackOnlyClosesIt() {
        MainActivity a = launch("PERSONALIZED");
        androidx.drawerlayout.widget.DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // The drawer toggle is taken as the toolbar's first ImageButton child, since it has no id
        // here.
        View icon = child(a.findViewById(R.id.toolbar), ImageButton.class, null);
        ViewGroup nav = a.findViewById(R.id.nav_view);
        String[] items = {"Settings", "About us"};
        Class<?>[] screens = {Settings.class, AboutUS.class};
        for (int i = 0; i < 2; i++) {
            icon.performClick();
            assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
            child(nav, TextView.class, items[i]).performClick();
            assertOpens(screens[i], shadowOf(a).getNextStartedActivity());
            assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        }
        icon.performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With the drawer open, back only closes it: no exit dialog appears and the activity
        // stays.
        a.onBackPressed();
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backAsksToExitThenCountsDownAndFinishes_shareMenuShares() throws Exception {
        MainActivity a = launch("PERSONALIZED");
        shadowOf(a).clickMenuItem(R.id.main_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        // NO closes the exit dialog and keeps the screen.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(a.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8)); // the exit interstitial loads
        assertTrue(a.interstitialExAd.isLoaded());
        a.onBackPressed();
        // YES with the exit ad loaded shows that ad, which then no longer reads as loaded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(a.interstitialExAd.isLoaded()); // shown
        TextView timer = a.findViewById(R.id.textViewTimer);
        // In virtual looper time the countdown shows 3 after half a second, then 2 and 1 a second
        // apart.
        for (String n : new String[]{"3", "2", "1"}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(n.equals("3") ? 500 : 1000));
            assertEquals(n, timer.getText().toString());
        }
        assertFalse(a.isFinishing()); // only the 3 s timer finishes
        // The virtual clock does not drive the 3 s finishing timer, so the test polls real time
        // for up to six seconds.
        for (int i = 0; i < 120 && !a.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(a.isFinishing());

        // Before the exit interstitial loads, YES shows the exit ad manager's ad; back after the
        // thank-you screen leaves at once.
        MainActivity b = launch("PERSONALIZED");
        b.onBackPressed();
        AlertDialog exitB = ShadowAlertDialog.getLatestAlertDialog();
        exitB.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // thankYouShown marks the thank-you screen, and back from it finishes without opening
        // another dialog.
        assertTrue(b.thankYouShown);
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertSame(exitB, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentThenTilesShowDueAdsBeforeOpening() throws Exception {
        // With no stored consent the form is showing and no interstitial exists. Declining stores
        // NON_PERSONALIZED and sets up both banner and interstitial.
        MainActivity a = launch(null);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNull(a.interstitialAd);
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("NON_PERSONALIZED", prefs("consent_information").getString("consent_status", null));
        assertNotNull(a.bannerAd);
        assertNotNull(a.interstitialAd);

        // The b1 button of the first category row, the first item after the list headers.
        View category = a.listView.getChildAt(a.listView.getHeaderViewsCount()).findViewById(R.id.b1);
        View[] tiles = {category, a.findViewById(R.id.b3), a.findViewById(R.id.relativeLayoutStatus)};
        Class<?>[] screens = {ListActivity.class, RandomStatus.class, ListActivity.class};
        // For each tile with an ad due, the click shows and closes the loaded interstitial and
        // then shows a loading dialog. The screen opens after Timer work, and the dialog is
        // dismissed. With no ad due, the same tile then opens at once.
        for (int i = 0; i < 3; i++) {
            assertTrue(a.interstitialAd.isLoaded());
            AdFrequencyCounter.instance.count = 1000;
            tiles[i].performClick();
            assertFalse(a.interstitialAd.isLoaded()); // shown and closed
            AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(loading.isShowing());
            Intent started = next(a);
            assertOpens(screens[i], started);
            assertFalse(loading.isShowing());
            // Only the status tile, index 2, opens the list in favourites mode; the category tile
            // also passes the category name and id 1.
            assertEquals(i == 2, started.getBooleanExtra("displayfav", false));
            if (i == 0) {
                assertEquals("प्रेम", started.getStringExtra("category"));
                assertEquals(1, started.getIntExtra("categoryid", 0));
            }
            AdFrequencyCounter.instance.count = -1000;
            tiles[i].performClick();
            assertOpens(screens[i], shadowOf(a).getNextStartedActivity());
        }
        // bl2 opens OwnCreation; b1 moves focus into the search box; b2 scrolls so the first row
        // after the headers is the first visible item.
        a.findViewById(R.id.bl2).performClick();
        assertOpens(OwnCreation.class, shadowOf(a).getNextStartedActivity());
        assertFalse(a.findViewById(R.id.editTextinput).hasFocus());
        a.findViewById(R.id.b1).performClick();
        assertTrue(a.findViewById(R.id.editTextinput).hasFocus());
        a.findViewById(R.id.b2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(a.listView.getHeaderViewsCount(), a.listView.getFirstVisiblePosition());
    }

    @Test
    public void searchTileAfterScrollingBringsBackTheHeaderAndKeepsTheBoxFocused() {
        MainActivity a = launch("PERSONALIZED");
        View input = a.findViewById(R.id.editTextinput);
        // Scrolling to the categories takes the header with the search box out of the window.
        // b1Layout must bring the list back to position 0, finish layout and return focus to the
        // box.
        a.b2Layout.performClick(); // down to the categories
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(input.isAttachedToWindow());
        a.b1Layout.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.listView.isLayoutRequested());
        assertEquals(0, a.listView.getFirstVisiblePosition());
        assertTrue(input.isAttachedToWindow());
        assertSame(input, a.listView.findFocus());
    }

    @Test
    public void tilesOpenOnceWhenAdsAreNotSetUp() throws Exception {
        // While the consent form is open no ads are set up, so even with an ad due each tile
        // starts its screen exactly once and next() finds no later start.
        MainActivity a = launch(null); // the consent form is still open
        View category = a.listView.getChildAt(a.listView.getHeaderViewsCount()).findViewById(R.id.b2);
        for (View tile : new View[]{category, a.findViewById(R.id.b3), a.findViewById(R.id.relativeLayoutStatus)}) {
            AdFrequencyCounter.instance.count = 1000;
            tile.performClick();
            assertNotNull(shadowOf(a).getNextStartedActivity());
            assertNull(next(a));
        }
    }

    @Test
    public void launchWithALinkOpensIt() {
        // The linkp and link extras make the launch open the link in a view intent.
        Intent link = new Intent().putExtra("linkp", "y").putExtra("link", "https://example.com/x");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/x", view.getDataString());
    }

    @Test
    public void adFrequencyCounterShowsAfterThreeToFiveCallsAndResets() {
        AdFrequencyCounter counter = new AdFrequencyCounter();
        // In each of 200 rounds the counter comes due after three to five calls, and each time it
        // does its count goes back to 0.
        for (int trial = 0; trial < 200; trial++) {
            int calls = 1;
            while (!counter.shouldShowAd()) calls++;
            assertTrue("ad after " + calls, calls >= 3 && calls <= 5);
            assertEquals(0, counter.count);
        }
    }
}

/*
 * Tests the category, favourites and search list screens, plus the back and up prompts, against
 * the app's real status database under Robolectric. Before each test the StatusDatabase singleton
 * is cleared and the ad counter is set far below due, so row buttons act at once. A test makes an
 * ad due by setting the counter high. Helpers open an activity and drain the looper, tap row
 * buttons, read ids straight from SQL, and pull text out of the share chooser or clipboard. Prompt
 * tests seed the "count" preference and see which dialog, if any, appears.
 */
package labs.onyx.marathilovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;
import app.ratedialog.RateUsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    static final String COPIED = "स्टेटस Copied to Clipboard";
    static final String ADDED = "स्टेटस Favourite मध्ये Add केला.";
    static final String ALREADY = "स्टेटस Favourite मध्ये आधीपासूनच उपस्थित आहे.";

    @Before
    public void fresh() {
        StatusDatabase.instance = null; // the singleton keeps the previous test's data folder
        // Starting at -1000 keeps ads from coming due during a test; from 0 the counter fires
        // after three to five calls.
        AdFrequencyCounter.instance.count = -1000;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and idling runs whatever the
     * screen posted before the test reads its views.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static Intent category() {
        return new Intent().putExtra("displayfav", false).putExtra("category", "प्रेम").putExtra("categoryid", 1);
    }

    static Intent search(String q) {
        return new Intent().putExtra("search", q);
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the shared database around one raw query and returns the first column of each row in
     * query order.
     */
    static List<Integer> ids(String sql) {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        List<Integer> l = new ArrayList<>();
        Cursor c = db.database.rawQuery(sql, null);
        while (c.moveToNext()) l.add(c.getInt(0));
        c.close();
        db.close();
        return l;
    }

    static List<Integer> ids(List<Status> statuses) {
        List<Integer> l = new ArrayList<>();
        for (Status s : statuses) l.add(s.statusId);
        return l;
    }

    /**
     * Consumes the next started activity, so each call must match exactly one share; the text sits
     * in the send intent the chooser wraps.
     */
    static String chooserText(Activity a) {
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        return c.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
    }

    static String clip(Activity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Copy, favourite twice, share on the first row: what both the category and the search list offer. */
    static void rowActions(Activity a, View row, Status s) {
        tap(row, R.id.b1);
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());
        // Only the prefix is pinned: a fixed heading, a blank line, the status text and another
        // blank line.
        assertTrue(clip(a).startsWith("मराठी स्टेटस : \n\n" + s.text + "\n\n"));
        tap(row, R.id.b2);
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
        // After the first favourite tap the tapped status is the only bookmarked one; the second
        // tap adds no duplicate and only shows the already-present toast.
        assertEquals(List.of(s.statusId), ids("SELECT ID FROM Status WHERE Bookmark>0"));
        tap(row, R.id.b2);
        assertEquals(ALREADY, ShadowToast.getTextOfLatestToast());
        tap(row, R.id.b3);
        assertTrue(chooserText(a).contains(s.text));
    }

    @Test
    public void categoryListsItsRowsWithTheirActions() {
        ListActivity a = open(ListActivity.class, category());
        assertEquals("प्रेम स्टेटस", a.getActionBar().getTitle());
        assertEquals(ids("SELECT ID FROM Status WHERE CatID = 1"), ids(a.statuses));
        ListView l = a.statusListView;
        // Only rows laid out in the window count as children; the test expects three, and child 0
        // is the first status.
        assertEquals(3, l.getChildCount());
        View row = l.getChildAt(0);
        assertEquals(a.statuses.get(0).text, ((TextView) row.findViewById(R.id.body)).getText().toString());
        rowActions(a, row, a.statuses.get(0));
        // A click on the row itself, not on a button, opens the full status view at that position
        // with the category title and id.
        l.getChildAt(1).performClick();
        Intent s = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), s.getComponent().getClassName());
        assertEquals("prakar", s.getStringExtra("type"));
        assertEquals("प्रेम स्टेटस", s.getStringExtra("title"));
        assertEquals(1, s.getIntExtra("pos", -1));
        assertEquals(1, s.getIntExtra("categoryid", -1));
    }

    @Test
    public void favouritesNewestFirstShareRemoveAndDeleteAll() {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // Bookmarked in the order 5, 1, 9, so newest first lists 9, 1, 5, the Bookmark column in
        // descending order.
        for (int id : new int[]{5, 1, 9}) db.addBookmark(id);
        db.close();
        ListActivity a = open(ListActivity.class, new Intent().putExtra("displayfav", true));
        assertEquals("Favourite स्टेटस", a.getActionBar().getTitle());
        assertEquals(List.of(9, 1, 5), ids(a.statuses));
        View row = a.statusListView.getChildAt(0);
        // In favourites b2 shares and b3 removes, unlike a category row, where b1 copies, b2
        // bookmarks and b3 shares.
        tap(row, R.id.b2);
        assertTrue(chooserText(a).contains(a.statuses.get(0).text));
        tap(row, R.id.b3);
        assertEquals(List.of(1, 5), ids(a.statuses));
        assertEquals(List.of(1, 5), ids("SELECT ID FROM Status WHERE Bookmark>0 ORDER BY Bookmark DESC"));
        idle();
        // After removing id 9, child 1 is id 5, and the started intent carries type favourite and
        // position 1.
        a.statusListView.getChildAt(1).performClick();
        Intent s = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), s.getComponent().getClassName());
        assertEquals("favourite", s.getStringExtra("type"));
        assertEquals(1, s.getIntExtra("pos", -1));

        shadowOf(a).clickMenuItem(R.id.deleteall);
        // Delete all completes only once the looper advances, so a second of virtual time passes
        // before the toast, the database and the empty message are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Removed all favourite status", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), ids("SELECT ID FROM Status WHERE Bookmark>0"));
        assertEquals(View.VISIBLE, a.emptyMessageView.getVisibility());
        shadowOf(a).clickMenuItem(R.id.deleteall);
        assertEquals("सर्व आवडते स्टेटस आधीच डिलीट केले आहेत", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsStatusesContainingTheTextOrShowsTheEmptyMessage() {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // Takes four characters from inside status 1, so status 1 always matches; the expected ids
        // come from scanning all 66 statuses with the same contains test.
        String q = db.getStatus(1).text.substring(3, 7); // a piece from inside the text
        List<Integer> expected = new ArrayList<>();
        for (int id = 1; id <= 66; id++) if (db.getStatus(id).text.contains(q)) expected.add(id);
        db.close();
        SearchListActivity a = open(SearchListActivity.class, search(q));
        assertEquals("शोध", a.getActionBar().getTitle());
        List<Integer> found = ids(a.results);
        // Sorted because only the set of ids is asserted, not the screen's result order.
        found.sort(null);
        assertEquals(expected, found);
        assertEquals(View.INVISIBLE, a.emptyMessage.getVisibility());
        rowActions(a, a.resultList.getChildAt(0), a.results.get(0));

        // A query with an apostrophe that no status contains must give an empty list and a visible
        // empty message.
        SearchListActivity none = open(SearchListActivity.class, search("zz'q"));
        assertEquals(0, none.resultList.getCount());
        assertEquals(View.VISIBLE, none.emptyMessage.getVisibility());
    }

    /** With an ad due and loaded, each row button shows it and runs its own action once it closes. */
    static void adThenAction(Activity a, View row, Status s, Supplier<String> pending) {
        // A high count makes the ad due on this tap, and showing the ad resets the counter, so
        // each tap needs the count set again.
        AdFrequencyCounter.instance.count = 1000;
        tap(row, R.id.b1);
        // The activity keeps the name of the action the ad deferred, and by the time the looper is
        // idle that action has run.
        assertEquals("copy", pending.get());
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());
        assertTrue(clip(a).contains(s.text));
        AdFrequencyCounter.instance.count = 1000;
        tap(row, R.id.b2);
        assertEquals("b2", pending.get());
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
        AdFrequencyCounter.instance.count = 1000;
        tap(row, R.id.b3);
        assertEquals("b3", pending.get());
        assertTrue(chooserText(a).contains(s.text));
    }

    @Test
    public void anAdDueIsShownAndTheRowActionRunsWhenItCloses() {
        ListActivity a = open(ListActivity.class, category());
        adThenAction(a, a.statusListView.getChildAt(0), a.statuses.get(0), () -> a.pendingAction);
        // Searching the second status's full text makes that status a result, which gives the
        // search screen a row to act on.
        SearchListActivity b = open(SearchListActivity.class, search(a.statuses.get(1).text));
        adThenAction(b, b.resultList.getChildAt(0), b.results.get(0), () -> b.pendingAction);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefOnyxLabsMLS", 0);
    }

    /**
     * Seeds the prompt counter, then presses back or up; the press counts one more before the
     * check, so seeding 2 prompts at 3 and seeding 8 prompts at 9. If a new dialog appears the
     * activity stays; if none appears it finishes. Returns the new dialog, or null when none
     * appeared.
     */
    static AlertDialog backOrUpAt(Activity a, int count, boolean up) {
        prefs().edit().putInt("count", count).commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        if (up) shadowOf(a).clickMenuItem(android.R.id.home);
        else a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(d == before, a.isFinishing());
        return d == before ? null : d;
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void backAndUpGoThroughTheSharePromptAtThreeAndTheRatePromptAtNine() {
        ListActivity a = open(ListActivity.class, category());
        assertNull(backOrUpAt(a, 0, false)); // finishes
        SearchListActivity b = open(SearchListActivity.class, search("प्रेम"));
        AlertDialog d = backOrUpAt(b, 2, true);
        assertEquals("Support us", shadowOf(d).getTitle().toString());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(chooserText(b).contains(b.getString(R.string.share_user_interact)));
        // Accepting the share prompt shares a fixed message and turns the share prompt off for
        // good.
        assertFalse(prefs().getBoolean("showshare", true));

        ListActivity c = open(ListActivity.class, category());
        d = backOrUpAt(c, 8, true);
        assertEquals("Did you like the app?", shadowOf(d).getTitle().toString());
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(c.getString(R.string.app_link), store.getDataString());
        assertFalse(prefs().getBoolean("showrateus", true));

        // Accepting above turned the rate prompt off, so it is switched back on before count 27
        // becomes 28, a rate slot in the sequence below.
        prefs().edit().putBoolean("showrateus", true).commit();
        SearchListActivity e = open(SearchListActivity.class, search("प्रेम"));
        d = backOrUpAt(e, 27, false);
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(e.isFinishing());
    }

    @Test
    public void promptsAtTheirCountsOnlyAndNeverAfterRatingOrSharing() {
        ListActivity a = open(ListActivity.class, category());
        RateUsManager m = new RateUsManager(a);
        StringBuilder shown = new StringBuilder();
        // Fresh preferences start the count at 0, so call n checks count n. The title's first
        // letter records which prompt showed: S for Support us and D for Did you like the app?
        for (int n = 1; n <= 230; n++) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            boolean finish = m.showPromptIfDue();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // showPromptIfDue returns true, meaning finish, exactly when it showed no dialog.
            assertEquals(d == before, finish);
            if (d != before) {
                shown.append(n).append(shadowOf(d).getTitle().charAt(0)).append(' ');
                d.dismiss();
            }
        }
        // Share and rate prompts alternate at fixed counts with widening gaps, and nothing shows
        // between those counts.
        assertEquals("3S 9D 18S 28D 40S 55D 70S 85D 100S 120D 150S 170D 200S 220D ", shown.toString());
        // With both flags off, no count from 3 up to 230 shows a prompt.
        prefs().edit().putBoolean("showshare", false).putBoolean("showrateus", false).putInt("count", 2).commit();
        for (int n = 3; n <= 230; n++) assertTrue(m.showPromptIfDue());
    }
}

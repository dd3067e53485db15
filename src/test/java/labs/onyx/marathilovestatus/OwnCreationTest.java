/*
 * Drives the screen that lists statuses the user writes. A floating button opens a text dialog,
 * each row has copy, share, mail, open and delete actions, and a menu item clears the whole list.
 * Each test first drops the cached database singleton and sets the ad counter far below due, so
 * row actions run at once unless a test sets the counter to 1000 just before a click. The local
 * helpers add text through the dialog and pick views out of list rows, while top, clip, chosen and
 * await come from StatusActivityTest.
 */
package labs.onyx.marathilovestatus;

import static labs.onyx.marathilovestatus.StatusActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OwnCreationTest {
    @Before
    public void freshDatabase() {
        // Without this reset, getInstance would return the object built for an earlier test
        // instead of one tied to this test's fresh application.
        StatusDatabase.instance = null;
        AdFrequencyCounter.instance.count = -1000;
    }

    static OwnCreation open() {
        // setup takes the activity through create, start and resume, so the list and its empty
        // message already exist when this returns.
        return Robolectric.buildActivity(OwnCreation.class, new Intent()).setup().get();
    }

    static void add(OwnCreation a, String text, int button) {
        a.fab.performClick();
        // The cast assumes the dialog's whole custom view is the input field.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(button).performClick();
        // Runs whatever the button posted to the main thread, so the list shows the change before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(OwnCreation a, int i, int id) {
        View row = a.statusList.getChildAt(i);
        // An id of 0 stands for the row itself, which is what a plain tap on an entry hits.
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void addCopyShareMailOpenDeleteAndDeleteAll() {
        OwnCreation a = open();
        assertEquals(View.VISIBLE, a.emptyMessage.getVisibility());
        add(a, "it's mine", DialogInterface.BUTTON_POSITIVE);
        add(a, "two", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.INVISIBLE, a.emptyMessage.getVisibility());
        assertEquals(2, a.statusList.getChildCount());
        // The apostrophe is dropped when the text is saved, so "it's mine" comes back as "its
        // mine".
        assertEquals("its mine", ((TextView) row(a, 0, R.id.body)).getText().toString());

        AdFrequencyCounter.instance.count = 1000; // ad due, but none set up: the list started empty
        // In this test b1 copies, b2 shares through a chooser, b3 mails and b4 deletes; the next
        // steps act on row 1, which holds "two".
        row(a, 1, R.id.b1).performClick();
        assertNull(a.interstitialAd);
        assertTrue(clip(a).contains("two"));
        row(a, 1, R.id.b2).performClick();
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains("two"));
        row(a, 1, R.id.b3).performClick();
        Intent mail = chosen(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("two", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping the row body opens the full card screen as an "own" status at the row's
        // position, which is 1 here.
        row(a, 1, 0).performClick();
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("own", card.getStringExtra("type"));
        assertEquals(1, card.getIntExtra("pos", -1));
        // A card screen built from that same intent shows "two", so the type and the position are
        // enough to find the row.
        assertEquals("two", top(Robolectric.buildActivity(StatusActivity.class, card).setup().get()));

        // Deleting row 0 removes "its mine" and leaves "two" as the only entry, now at index 0.
        row(a, 0, R.id.b4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.statuses.size());
        assertEquals("two", a.statuses.get(0).text);

        shadowOf(a).clickMenuItem(R.id.deleteall);
        // Advances the main-thread clock by a second so that work scheduled after the menu click
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Removed all stored status", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.statuses.size());
        assertEquals(View.VISIBLE, a.emptyMessage.getVisibility());
    }

    @Test
    public void dialogInputRulesAndDeleteAllOnEmptyList() {
        OwnCreation a = open();
        shadowOf(a).clickMenuItem(R.id.deleteall);
        assertEquals("सर्व स्टेटस आधीच delete केले आहेत.", ShadowToast.getTextOfLatestToast());
        // The negative button closes the dialog without saving anything.
        add(a, "kept out", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, a.statuses.size());
        // Every apostrophe is removed, so "'a'b'" is stored as "ab", and the empty text added next
        // is still kept as a row.
        add(a, "'a'b'", DialogInterface.BUTTON_POSITIVE);
        add(a, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, a.statuses.size());
        assertEquals("ab", a.statuses.get(0).text);
        assertEquals("", a.statuses.get(1).text);
    }

    @Test
    public void copyAndShareWaitForTheAd() throws Exception {
        StatusDatabase db = StatusDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // Seeds one row directly so the screen opens with a non-empty list; unlike the first test,
        // interstitialAd then exists.
        db.database.execSQL("INSERT INTO OwnCreation(Description,Bookmark) VALUES (?,0)", new Object[]{"mine"});
        db.close();
        OwnCreation a = open();
        // Lets start-up work on the main thread finish before the counter is raised.
        shadowOf(Looper.getMainLooper()).idle();
        AdFrequencyCounter.instance.count = 1000;
        row(a, 0, R.id.b1).performClick();
        // The ad object exists but never finishes loading, yet the copied text is on the clipboard
        // right after the click.
        assertFalse(a.interstitialAd.isLoaded());
        assertTrue(clip(a).contains("mine"));

        // Drains anything the copy left on the main thread, then makes the next action due for an
        // ad again.
        shadowOf(Looper.getMainLooper()).idle();
        AdFrequencyCounter.instance.count = 1000;
        row(a, 0, R.id.b2).performClick();
        // Share does not start the chooser during the click itself; await polls until it appears.
        assertNull(shadowOf(a).getNextStartedActivity());
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).contains("mine"));
    }
}

/*
 * Covers the daily-notification settings screen and the about screen. The settings test flips the
 * switch and checks three things together: the saved preference, the scheduled alarm and the
 * enabled state of both broadcast receivers. The about test walks through the mail, web, share and
 * rate actions, each read from the next started activity. It then checks the nested panels, which
 * back and the up arrow close one level at a time: first the text panel, then the app info panel,
 * then the screen.
 */
package labs.onyx.marathilovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.view.*;
import android.widget.*;

import java.util.ArrayList;

import labs.onyx.marathilovestatus.Activities.AboutUS;
import labs.onyx.marathilovestatus.DailyNotification.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    /**
     * The same Application the activities run in, so its preferences and package manager are the
     * ones they use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the action bar's up arrow. */
    private static void up(Activity a) {
        ArrayList<View> v = new ArrayList<>();
        // The up arrow is found by its accessibility description and the first match is tapped, so
        // this expects no other view with that text.
        a.getWindow().getDecorView().findViewsWithText(v, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        v.get(0).performClick();
    }

    private int state(Class<?> c) {
        // Returns the component's enabled-setting constant, which the tests compare with the
        // ENABLED or DISABLED state.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, c));
    }

    private void assertReceivers(int s) {
        assertEquals(s, state(AlarmBootReceiver.class));
        assertEquals(s, state(NotificationReceiver.class));
    }

    @Test
    public void settingsSwitchTogglesAlarmAndReceivers() {
        // A key never saved reads as on; the up arrow closes.
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(s.notificationSwitch.isChecked());
        up(s);
        assertTrue(s.isFinishing());

        // Mode 0 is private mode, and commit writes at once, so the screen built next starts with
        // the switch off.
        SharedPreferences p = app.getSharedPreferences("MyPrefOnyxLabsMLS", 0);
        p.edit().putBoolean("DailyNotification", false).commit();
        s = Robolectric.buildActivity(Settings.class).setup().get();
        Switch sw = s.findViewById(R.id.switchNotification);
        assertFalse(sw.isChecked());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        sw.performClick();
        assertEquals("Daily notification turned on.", ShadowToast.getTextOfLatestToast());
        // The read defaults to false, so true here proves that the click stored the value.
        assertTrue(p.getBoolean("DailyNotification", false));
        // Turning the switch on schedules the daily alarm, which the shared DailyNotificationTest
        // helper checks, and enables both receivers.
        DailyNotificationTest.assertDailyAlarm(alarms.getScheduledAlarms());
        assertReceivers(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        sw.performClick();
        assertEquals("Daily notification turned off.", ShadowToast.getTextOfLatestToast());
        // The read defaults to true, so only a stored false can pass.
        assertFalse(p.getBoolean("DailyNotification", true));
        // Turning the switch off leaves no scheduled alarms and disables both receivers again.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertReceivers(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);

        s.findViewById(R.id.buttonDone).performClick();
        assertTrue(s.isFinishing());
    }

    private Intent started(AboutUS a, int id) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // A chooser carries the real intent in EXTRA_INTENT, and a direct start is returned
        // unchanged, so callers can inspect either kind the same way.
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    private void assertPanel(AboutUS a, int id, String text) {
        a.findViewById(id).performClick();
        assertEquals(View.VISIBLE, a.showInfoLayout.getVisibility());
        // Only the heading at the start of the panel text is checked.
        assertTrue(a.showInfoText.getText().toString().startsWith(text));
    }

    @Test
    public void aboutScreen() {
        AboutUS a = Robolectric.buildActivity(AboutUS.class).setup().get();
        // Runs main-thread work posted during start-up before the version text is read.
        idle();
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.textViewAppVersion)).getText().toString());

        a.findViewById(R.id.imageViewSupport).performClick();
        ViewGroup content = a.findViewById(R.id.content_about_us);
        // The support image adds a greeting as the last child of the content layout.
        assertEquals("Hey, dear user !!!\nFeel free to contact us !!!",
                ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());

        Intent mail = started(a, R.id.buttonFeature);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The recipient comes from the email_id resource, and each subject ends with the kind of
        // request.
        assertArrayEquals(new String[] {a.getString(R.string.email_id)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" : Suggest a new feature"));
        assertTrue(started(a, R.id.buttonIssue).getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" : Report an issue"));

        Intent web = started(a, R.id.LinearLayoutPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(a.getString(R.string.privacy_policy_url), web.getDataString());
        // Opening the privacy policy also shows a loading toast.
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.terms_and_conditions_url), started(a, R.id.LinearLayoutTermsAndConditions).getDataString());

        a.findViewById(R.id.LinearLayoutAppInfo).performClick();
        assertEquals(View.VISIBLE, a.appInfoScroll.getVisibility());
        // Each info item opens the shared text panel over the app info list and fills it with text
        // that starts with its heading.
        assertPanel(a, R.id.LinearLayoutLibraries, "Open source libraries");
        assertPanel(a, R.id.LinearLayoutCredits, "Credits");
        assertPanel(a, R.id.LinearLayoutDisclaimer, "Disclaimer");

        // Back closes the text panel, then the app info panel, then the screen; up does the same.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.showInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, a.appInfoScroll.getVisibility());
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.appInfoScroll.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // The first screen is finishing, so a fresh one is built for the share and rate checks.
        a = Robolectric.buildActivity(AboutUS.class).setup().get();
        idle();
        a.findViewById(R.id.Share).performClick();
        // Share goes through a chooser, and the text of the wrapped send intent ends with the
        // share_normal string.
        Intent share = (Intent) shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getString(R.string.share_normal)));

        a.findViewById(R.id.rate_us_bar).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Did you like the app?", shadowOf(rate).getTitle().toString());
        // Accepting the rate dialog and then idling opens the app_link address.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(a.getString(R.string.app_link), shadowOf(a).getNextStartedActivity().getDataString());

        // Reopens both panels so the up arrow can be checked against the same three-step order as
        // back.
        a.findViewById(R.id.LinearLayoutAppInfo).performClick();
        a.findViewById(R.id.LinearLayoutCredits).performClick();
        up(a);
        assertEquals(View.INVISIBLE, a.showInfoLayout.getVisibility());
        up(a);
        assertEquals(View.INVISIBLE, a.appInfoScroll.getVisibility());
        assertFalse(a.isFinishing());
        up(a);
        assertTrue(a.isFinishing());
    }
}

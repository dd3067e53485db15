/*
 * Feeds push messages straight into the notification service and reads back what it posts. receive
 * builds a message from a data map plus an optional title and body. It then returns the
 * notification stored under the request-code resource id, or null if none is there. The tests
 * follow a link from the data map through the notification's pending intent into MainActivity,
 * which then starts a view of that link.
 */
package labs.onyx.marathilovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;

import com.google.firebase.messaging.RemoteMessage;
import labs.onyx.marathilovestatus.Utils.FirebaseNotificationService;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own created service
     * and manager.
     */
    private final FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
    private final NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification receive(Map<String, String> data, String title, String body) {
        // A null title leaves out the notification part entirely, which models a data-only
        // message.
        service.onMessageReceived(new RemoteMessage("sender", data, title == null ? null : new RemoteMessage.Notification(title, body)));
        // Looks the notification up by the id the service posts with, which is the number of a
        // string resource.
        return shadowOf(nm).getNotification(R.string.default_notification_request_code);
    }

    @Test
    public void messageWithLinkOpensTheLinkThroughMainActivity() {
        Notification n = receive(Collections.singletonMap("link", "https://example.org/new"), "नवीन", "स्टेटस");
        assertEquals("नवीन", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("स्टेटस", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.default_notification_channel_id), n.getChannelId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("y", open.getStringExtra("linkp"));

        // Starting MainActivity with the saved intent is what turns the "linkp" marker into a view
        // of the link.
        Activity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/new", view.getDataString());
    }

    @Test
    public void messageWithoutLinkOrNotification() {
        // No data: the notification opens MainActivity without link extras.
        Notification n = receive(Collections.emptyMap(), "T", "B");
        assertFalse(shadowOf(n.contentIntent).getSavedIntent().hasExtra("linkp"));
        // Data without a link entry: still shown, without link extras.
        nm.cancelAll();
        n = receive(Collections.singletonMap("topic", "all"), "T", "B");
        assertFalse(shadowOf(n.contentIntent).getSavedIntent().hasExtra("linkp"));
        // No notification part: nothing new is posted.
        nm.cancelAll();
        assertNull(receive(Collections.singletonMap("link", "https://example.org/x"), null, null));
    }

    @Test
    public void aNewMessageReplacesTheUnreadOnesLink() throws Exception {
        receive(Collections.singletonMap("link", "https://example.org/a"), "A", "a");
        Notification second = receive(Collections.singletonMap("link", "https://example.org/b"), "B", "b");
        // Fires the second notification's tap intent; the started activity carries link b, not a,
        // so the newer message's link replaced the older one.
        second.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/b", open.getStringExtra("link"));
    }
}

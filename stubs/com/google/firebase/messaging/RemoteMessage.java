// Stand-in for a received Firebase message: its sender (getFrom(), kept in the bundle under "from"), data (getData())
// and notification (getNotification(), null when the message has none).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.bundle = new Bundle();
        this.bundle.putString("from", from);
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    // The notification part: its title and body.
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

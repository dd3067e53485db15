// Stand-in for Firebase messaging: topic subscriptions are kept in the app's shared preferences
// ("firebase_messaging", string set "topics").
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.e.s.i_2;

import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    public final Topics c_4;

    private FirebaseMessaging(FirebaseApp app) {
        c_4 = new Topics(app.getApplicationContext().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE));
    }

    // All state is in the preferences, so each call may hand out a new view of them.
    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return new FirebaseMessaging(app);
    }

    public static class Topics {
        private final SharedPreferences prefs;

        Topics(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void p(i_2 topic) {
            Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
            topics.add(topic.a);
            prefs.edit().putStringSet("topics", topics).apply();
        }
    }
}

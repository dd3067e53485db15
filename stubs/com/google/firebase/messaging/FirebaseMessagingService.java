// Stand-in for the Firebase messaging service: a plain Service whose hooks e(message) and g(token) the messaging
// host calls; by default they do nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.e.s.q;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void e(q message) {
    }

    public void g(String token) {
    }
}

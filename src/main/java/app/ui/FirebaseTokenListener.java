/*
 * Completion callback for a Firebase instance ID request. On failure it logs a warning with the
 * task's exception; on success it logs the token.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import labs.onyx.marathilovestatus.MainActivity;

public class FirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {

    public FirebaseTokenListener(MainActivity activity) { }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // The result is read only after success, because getResult on a failed task throws instead
        // of returning a value.
        if (!task.isSuccessful()) {
            Log.w("FirebaseNotification", "getInstanceId failed", task.getException());
            return;
        }
        InstanceIdResult token = task.getResult();
        Log.d("FirebaseNotification", "Token : " + token.getToken());
    }
}

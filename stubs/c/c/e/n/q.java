// Stand-in for the Firebase instance-id result under its obfuscated name: a thin subclass of InstanceIdResult.
package c.c.e.n;

import com.google.firebase.iid.InstanceIdResult;

public class q extends InstanceIdResult {
    public q(String token) {
        super(token);
    }
}

// Stand-in for the Firebase instance-id result: the token.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    protected InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

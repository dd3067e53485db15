// Stands in for the message runtime's parse exception (protobuf lite, obfuscated name c.b.t.v).
package c.b.t;

import java.io.IOException;

public class v extends IOException {
    public v(String message) {
        super(message);
    }
}

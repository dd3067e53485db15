// Stands in for the message runtime's message interface (protobuf lite, obfuscated name c.b.t.z): a message
// that knows its encoded size and writes itself.
package c.b.t;

import java.io.IOException;

public interface z extends a0 {
    int b();

    void c(n output) throws IOException;
}

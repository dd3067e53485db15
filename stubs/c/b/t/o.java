// Stands in for the message runtime's unknown field set (protobuf lite): the fields a message skips while
// parsing, kept in their encoded form and written again after the known fields.
package c.b.t;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class o {
    private final ByteArrayOutputStream a = new ByteArrayOutputStream(0);

    // copies the field that starts with tag; false at the end of a group
    boolean a(int tag, m input) throws IOException {
        CodedOutputStream copy = CodedOutputStream.newInstance(this.a);
        boolean more = input.a.skipField(tag, copy);
        copy.flush();
        return more;
    }

    public int d() {
        return this.a.size();
    }

    public void b(n output) throws IOException {
        output.c(this.a.toByteArray());
    }
}

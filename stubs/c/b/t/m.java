// Stands in for the message runtime's input stream (protobuf lite, obfuscated name c.b.t.m). The wire format is
// read by protobuf-javalite's CodedInputStream.
package c.b.t;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class m {
    final CodedInputStream a;

    // the limit to put back with x()
    public int i;

    public m(InputStream stream) {
        this.a = CodedInputStream.newInstance(stream);
    }

    public int a() throws IOException {
        return this.a.readTag();
    }

    public String p() throws IOException {
        return this.a.readString();
    }

    public int r() throws IOException {
        return this.a.readRawVarint32();
    }

    public boolean o() throws IOException {
        return this.a.readBool();
    }

    public float f() throws IOException {
        return this.a.readFloat();
    }

    // limits reading to the next length bytes and returns the limit in force before
    public int e(int length) throws IOException {
        return this.a.pushLimit(length);
    }

    public int s() {
        return this.a.getBytesUntilLimit();
    }

    public void x() {
        this.a.popLimit(this.i);
    }

    // reads a length-prefixed nested message with the given parser
    public Object c(b0 parser, p extensions) throws IOException {
        int limit = e(r());
        Object message = parser.a(this, extensions);
        this.a.popLimit(limit);
        return message;
    }
}

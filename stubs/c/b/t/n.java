// Stands in for the message runtime's output stream (protobuf lite, obfuscated name c.b.t.n). The wire format is
// written by protobuf-javalite's CodedOutputStream.
package c.b.t;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class n {
    private final CodedOutputStream a;

    public n(OutputStream stream) {
        this.a = CodedOutputStream.newInstance(stream);
    }

    public static int n(String value) {
        return CodedOutputStream.computeStringSizeNoTag(value);
    }

    public static int y(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }

    public static int l(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int w(int field) {
        return CodedOutputStream.computeBoolSize(field, false);
    }

    public static int k(int field, z message) {
        int size = message.b();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void g(int field, String value) throws IOException {
        this.a.writeString(field, value);
    }

    public void p(int field, int value) throws IOException {
        this.a.writeInt32(field, value);
    }

    public void h(int field, boolean value) throws IOException {
        this.a.writeBool(field, value);
    }

    public void b(int field, float value) throws IOException {
        this.a.writeFloat(field, value);
    }

    public void f(int field, z message) throws IOException {
        this.a.writeTag(field, 2);
        this.a.writeUInt32NoTag(message.b());
        message.c(this);
    }

    // writes bytes that are already encoded fields
    void c(byte[] encoded) throws IOException {
        this.a.writeRawBytes(encoded);
    }

    // pushes the buffered bytes to the stream
    public void a() throws IOException {
        this.a.flush();
    }
}

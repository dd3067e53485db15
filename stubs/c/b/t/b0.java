// Stands in for the message runtime's parser interface (protobuf lite, obfuscated name c.b.t.b0).
package c.b.t;

public interface b0 {
    Object a(m input, p extensions);
}

// Stands in for the message runtime's extension registry (protobuf lite, obfuscated name c.b.t.p). The messages
// here declare no extensions, so the registry is one empty instance.
package c.b.t;

public final class p {
    private static final p EMPTY = new p();

    public static p a() {
        return EMPTY;
    }
}

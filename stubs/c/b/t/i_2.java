// Stands in for the message runtime's base of repeated-field lists (protobuf lite, obfuscated name c.b.t.i_2):
// a list that can be frozen once its message is built or parsed.
package c.b.t;

public abstract class i_2 {
    // true while the list may still change; frozen and shared empty lists have false
    public boolean b = true;

    public abstract void add(Object value);
}

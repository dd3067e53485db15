// Stands in for the message runtime's marker interface shared by generated messages and their builders
// (protobuf lite, obfuscated name c.b.t.a0).
package c.b.t;

public interface a0 {
}

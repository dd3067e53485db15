// Stands in for the message runtime's list interfaces (protobuf lite, obfuscated name c.b.t.u): d_2 holds
// strings or messages, c_2 ints, b_2 floats.
package c.b.t;

public interface u {
    interface b_2 {
    }

    interface c_2 {
    }

    interface d_2 {
        int size();

        Object get(int index);
    }
}

// Stands in for the message runtime's list of strings or messages (protobuf lite, obfuscated name c.b.t.c0).
package c.b.t;

import java.util.ArrayList;

public final class c0 extends i_2 implements u.d_2 {
    public static final c0 d = new c0(new c0());

    private final ArrayList<Object> a;

    static {
        d.b = false;
    }

    public c0(c0 from) {
        this.a = new ArrayList<>(from.a);
    }

    private c0() {
        this.a = new ArrayList<>();
    }

    @Override
    public void add(Object value) {
        this.a.add(value);
    }

    @Override
    public int size() {
        return this.a.size();
    }

    @Override
    public Object get(int index) {
        return this.a.get(index);
    }
}

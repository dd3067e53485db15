// Stands in for the message runtime's int list (protobuf lite, obfuscated name c.b.t.t).
package c.b.t;

import java.util.Arrays;

public final class t extends i_2 implements u.c_2 {
    public static final t e = new t(new int[0], 0);

    public int d;
    private int[] a;

    static {
        e.b = false;
    }

    public t(t from) {
        this(Arrays.copyOf(from.a, from.d), from.d);
    }

    private t(int[] values, int size) {
        this.a = values;
        this.d = size;
    }

    public int A(int index) {
        return this.a[index];
    }

    /**
     * Unlike protobuf's int list, no mutability or index-range check happens before inserting.
     */
    public void v(int index, int value) {
        if (this.d == this.a.length) {
            this.a = Arrays.copyOf(this.a, this.d * 2 + 1);
        }
        System.arraycopy(this.a, index, this.a, index + 1, this.d - index);
        this.a[index] = value;
        this.d++;
    }

    @Override
    public void add(Object value) {
        v(this.d, (Integer) value);
    }
}

// Stands in for the message runtime's float list (protobuf lite, obfuscated name c.b.t.r).
package c.b.t;

import java.util.Arrays;

public final class r extends i_2 implements u.b_2 {
    public static final r e = new r(new float[0], 0);

    public int d;
    private float[] a;

    static {
        e.b = false;
    }

    public r(r from) {
        this(Arrays.copyOf(from.a, from.d), from.d);
    }

    private r(float[] values, int size) {
        this.a = values;
        this.d = size;
    }

    public float A(int index) {
        return this.a[index];
    }

    public void v(int index, float value) {
        if (this.d == this.a.length) {
            this.a = Arrays.copyOf(this.a, this.d * 2 + 1);
        }
        System.arraycopy(this.a, index, this.a, index + 1, this.d - index);
        this.a[index] = value;
        this.d++;
    }

    @Override
    public void add(Object value) {
        v(this.d, (Float) value);
    }
}

// Stand-in for the Play services object wrapper: holds one object to hand across a remote interface.
package c.c.b.d.d;

public class b_2<T> {
    private final T object;

    public b_2(T object) {
        this.object = object;
    }
}

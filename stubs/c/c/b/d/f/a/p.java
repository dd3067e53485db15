// Stand-in for the Mobile Ads SDK's flag: a named setting with its default value.
package c.c.b.d.f.a;

public class p<T> {
    final String name;
    final T defaultValue;

    p(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

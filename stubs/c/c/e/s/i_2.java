// Stand-in for a Firebase messaging topic.
package c.c.e.s;

public class i_2 {
    public final String a;

    public i_2(String topic) {
        this.a = topic;
    }
}

// Stands in for the message runtime's base of generated messages (protobuf lite, obfuscated name c.b.t.s): each
// message answers the operations of h_2 in n(...), and this class drives parsing, building and merging with
// them. Fields the message does not know are kept in c_4 and written again.
package c.b.t;

public abstract class s implements z {
    // the encoded size once b() has computed it, -1 before
    protected int d = -1;

    protected o c_4 = new o();

    // the operations a message answers in n(...)
    public enum h_2 {
        NEW_MUTABLE_INSTANCE,
        MAKE_IMMUTABLE,
        NEW_BUILDER,
        MERGE,
        MERGE_FROM_STREAM,
        IS_INITIALIZED,
        GET_PARSER
    }

    // how the fields of two messages combine: this side, other side
    public interface i_2 {
        u.d_2 i(u.d_2 mine, u.d_2 other);

        u.c_2 d(u.c_2 mine, u.c_2 other);

        u.b_2 h(u.b_2 mine, u.b_2 other);

        String n(boolean hasMine, String mine, boolean hasOther, String other);

        boolean e(boolean hasMine, boolean mine, boolean hasOther, boolean other);
    }

    // merging: lists are appended, singular values set on the other side replace this side's
    public static class g_2 implements i_2 {
        public static final g_2 a = new g_2();

        @Override
        public u.d_2 i(u.d_2 mine, u.d_2 other) {
            if (other.size() > 0) {
                if (!((c.b.t.i_2) mine).b) {
                    mine = l(mine);
                }
                for (int index = 0; index < other.size(); index++) {
                    ((c.b.t.i_2) mine).add(other.get(index));
                }
            }
            return mine;
        }

        @Override
        public u.c_2 d(u.c_2 mine, u.c_2 other) {
            t from = (t) other;
            if (from.d > 0) {
                if (!((c.b.t.i_2) mine).b) {
                    mine = k(mine);
                }
                t list = (t) mine;
                for (int index = 0; index < from.d; index++) {
                    list.v(list.d, from.A(index));
                }
            }
            return mine;
        }

        @Override
        public u.b_2 h(u.b_2 mine, u.b_2 other) {
            r from = (r) other;
            if (from.d > 0) {
                if (!((c.b.t.i_2) mine).b) {
                    mine = j(mine);
                }
                r list = (r) mine;
                for (int index = 0; index < from.d; index++) {
                    list.v(list.d, from.A(index));
                }
            }
            return mine;
        }

        @Override
        public String n(boolean hasMine, String mine, boolean hasOther, String other) {
            return hasOther ? other : mine;
        }

        @Override
        public boolean e(boolean hasMine, boolean mine, boolean hasOther, boolean other) {
            return hasOther ? other : mine;
        }
    }

    // parses messages of the type of the default instance it holds
    public static final class b_2 implements b0 {
        private final s a;

        public b_2(s defaultInstance) {
            this.a = defaultInstance;
        }

        @Override
        public Object a(m input, p extensions) {
            return h(this.a, input, extensions);
        }
    }

    // builds a message on a mutable instance; a built message is copied before it is changed again
    public static class a_2 implements a0 {
        protected s b;
        // true once b was handed out by g()
        protected boolean c;

        public a_2(s defaultInstance) {
            this.b = (s) defaultInstance.n(h_2.NEW_MUTABLE_INSTANCE, null, null);
        }

        protected void i() {
            if (this.c) {
                s copy = (s) this.b.n(h_2.NEW_MUTABLE_INSTANCE, null, null);
                copy.n(h_2.MERGE, g_2.a, this.b);
                this.b = copy;
                this.c = false;
            }
        }

        protected s g() {
            if (!this.c) {
                this.b.w();
                this.c = true;
            }
            t(this.b);
            return this.b;
        }
    }

    public abstract int b();

    public abstract void c(n output) throws java.io.IOException;

    protected abstract Object n(h_2 what, Object a, Object b);

    public static s h(s defaultInstance, m input, p extensions) {
        s message = (s) defaultInstance.n(h_2.NEW_MUTABLE_INSTANCE, null, null);
        message.n(h_2.MERGE_FROM_STREAM, input, extensions);
        message.w();
        return message;
    }

    // a message that reports itself not initialized fails here instead of being returned
    public static void t(s message) {
        if (message.n(h_2.IS_INITIALIZED, null, null) == null) {
            throw new RuntimeException(new v("Message is not initialized"));
        }
    }

    public static u.d_2 l(u.d_2 list) {
        return new c0((c0) list);
    }

    public static u.c_2 k(u.c_2 list) {
        return new t((t) list);
    }

    public static u.b_2 j(u.b_2 list) {
        return new r((r) list);
    }

    // keeps a field this message does not know; false when the tag ends a group
    protected boolean r(int tag, m input) throws java.io.IOException {
        return this.c_4.a(tag, input);
    }

    // freezes the message's lists
    protected void w() {
        n(h_2.MAKE_IMMUTABLE, null, null);
    }

    public b0 v() {
        return (b0) n(h_2.GET_PARSER, null, null);
    }
}

package app.cache.proto;

import c.b.t.b0;
import c.b.t.z;

import java.io.IOException;

/**
 * One entry of CacheManifest (field 11). No field of it is read by the app, so every field parsed
 * is kept as an unknown field and written back unchanged.
 */
public final class CacheEntry extends c.b.t.s implements z {
    public static final CacheEntry DEFAULT_INSTANCE = new CacheEntry();
    public static volatile b0 PARSER = null;

    @Override
    public final int b() {
        int size = d;
        if (size != -1) {
            return size;
        }
        size = c_4.d();
        d = size;
        return size;
    }

    @Override
    public final void c(c.b.t.n output) throws IOException {
        c_4.b(output);
    }

    @Override
    public final Object n(c.b.t.s.h_2 what, Object a, Object b) {
        switch (MethodSwitchMap.$SwitchMap$c$b$t$s$h_2[what.ordinal()]) {
            case 1:
                return new CacheEntry();
            case 3:
                // no lists to freeze
                return null;
            case 6: {
                // every tag goes to r, which keeps the field; a tag of 0 marks the end of input
                boolean done = false;
                c.b.t.m input = (c.b.t.m) a;
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag == 0 || !r(tag, input)) {
                            done = true;
                        }
                    }
                    catch (c.b.t.v ex) {
                        throw new RuntimeException(ex);
                    }
                    catch (IOException ex) {
                        throw new RuntimeException(new c.b.t.v(ex.getMessage()));
                    }
                }
                break;
            }
            case 8: {
                if (PARSER == null) {
                    synchronized (CacheEntry.class) {
                        if (PARSER == null) {
                            PARSER = new c.b.t.s.b_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE.w();
    }
}

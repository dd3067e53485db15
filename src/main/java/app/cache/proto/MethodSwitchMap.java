package app.cache.proto;

/**
 * Maps each operation of c.b.t.s.h_2, by ordinal, to the case number the messages in this package
 * switch on.
 */
public final class MethodSwitchMap {
    public static final int[] $SwitchMap$c$b$t$s$h_2 = new int[c.b.t.s.h_2.values().length];

    static {
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.MAKE_IMMUTABLE.ordinal()] = 3;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.NEW_BUILDER.ordinal()] = 4;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.MERGE.ordinal()] = 5;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.MERGE_FROM_STREAM.ordinal()] = 6;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.IS_INITIALIZED.ordinal()] = 7;
        $SwitchMap$c$b$t$s$h_2[c.b.t.s.h_2.GET_PARSER.ordinal()] = 8;
    }
}

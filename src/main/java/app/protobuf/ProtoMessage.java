package app.protobuf;

/**
 * The message base of the runtime under its plain name: a thin subclass of c.b.t.s whose Builder
 * hands on to c.b.t.s.a_2.
 */
public abstract class ProtoMessage extends c.b.t.s {
    public static class Builder extends c.b.t.s.a_2 {
        // the message being built, valid after ensureWritable()
        public ProtoMessage message;

        public Builder(ProtoMessage defaultInstance) {
            super(defaultInstance);
            this.message = (ProtoMessage) b;
        }

        /**
         * Copies the message first when build() has already handed it out, so a built message never
         * changes.
         */
        public final void ensureWritable() {
            i();
            this.message = (ProtoMessage) b;
        }

        public final ProtoMessage build() {
            return (ProtoMessage) g();
        }
    }
}

/*
 * Holds the request for a mediated ad and reads and writes it in the protobuf wire format. Each
 * field counts in the size, is written and is merged only when its presence bit is set. n handles
 * each runtime operation by the case number MethodSwitchMap gives its ordinal, and both b and c
 * include the fields that parsing handed to r.
 */
package app.cache.proto;

import app.protobuf.ProtoMessage;

import c.b.t.a0;

import java.io.IOException;

/**
 * The request sent for a mediated ad: its type (field 1) and the request id (field 2), each with
 * a presence bit in bits (1 = type, 2 = requestId).
 */
public final class MediationRequest extends ProtoMessage implements a0 {
    public static final MediationRequest DEFAULT_INSTANCE = new MediationRequest();

    public int bits;
    public int requestId;
    public int type;

    public enum RequestType {
        BANNER(1),
        INTERSTITIAL(2);

        public final int number;

        RequestType(int number) {
            this.number = number;
        }
    }

    /**
     * NEW_BUILDER maps to case 4, so this returns a Builder started from DEFAULT_INSTANCE.
     */
    public final Builder newBuilder() {
        return (Builder) n(c.b.t.s.h_2.NEW_BUILDER, null, null);
    }

    @Override
    public final int b() {
        // The size is cached in d, where -1 means it has not been computed yet; a cached value is
        // returned without looking at the fields again.
        int size = d;
        if (size != -1) {
            return size;
        }
        size = 0;
        // fields 1 and 2 with type 0 take one tag byte each
        if ((this.bits & 1) == 1) {
            // With both bits set, the total is two tag bytes plus the two values' encoded lengths
            // plus whatever c_4 reports.
            size += 1 + c.b.t.n.y(this.type);
        }
        if ((this.bits & 2) == 2) {
            size += 1 + c.b.t.n.y(this.requestId);
        }
        size += c_4.d();
        d = size;
        return size;
    }

    @Override
    public final void c(c.b.t.n output) throws IOException {
        // Fields go out in field-number order, and each is guarded by the same bits test as in b,
        // so the written bytes match the computed size.
        if ((this.bits & 1) == 1) {
            output.p(1, this.type);
        }
        if ((this.bits & 2) == 2) {
            output.p(2, this.requestId);
        }
        c_4.b(output);
    }

    @Override
    public final Object n(c.b.t.s.h_2 what, Object a, Object b) {
        switch (MethodSwitchMap.$SwitchMap$c$b$t$s$h_2[what.ordinal()]) {
            case 1:
                return new MediationRequest();
            case 3:
                // no lists to freeze
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5: {
                // a value set on the other side replaces this one, and its presence bit is added
                MediationRequest other = (MediationRequest) b;
                if ((other.bits & 1) != 0) {
                    this.type = other.type;
                }
                if ((other.bits & 2) != 0) {
                    this.requestId = other.requestId;
                }
                this.bits |= other.bits;
                return this;
            }
            case 6: {
                // 8 is field 1 and 16 is field 2, both varints; a tag of 0 marks the end of input
                boolean done = false;
                c.b.t.m input = (c.b.t.m) a;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left by three with wire type 0, so
                        // field 1 gives 8 and field 2 gives 16.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bits |= 1;
                                this.type = input.r();
                                break;
                            case 16:
                                this.bits |= 2;
                                this.requestId = input.r();
                                break;
                            default:
                                // Any other tag is passed to r, and parsing stops once r returns
                                // false.
                                if (!r(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                    catch (c.b.t.v ex) {
                        // Parse errors leave as unchecked exceptions, and an IOException is first
                        // wrapped in c.b.t.v.
                        throw new RuntimeException(ex);
                    }
                    catch (IOException ex) {
                        throw new RuntimeException(new c.b.t.v(ex.getMessage()));
                    }
                }
                break;
            }
            // IS_INITIALIZED has no required fields to check, so it falls through to the shared
            // return.
            case 7:
                break;
            default:
                throw new UnsupportedOperationException();
        }
        // Every case that breaks instead of returning, including stream merge, ends up returning
        // DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends ProtoMessage.Builder implements a0 {
        public Builder(byte b) {
            super(MediationRequest.DEFAULT_INSTANCE);
        }
    }
}

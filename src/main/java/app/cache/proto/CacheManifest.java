/*
 * Holds a cache manifest made of ten repeated string lists, a repeated CacheEntry list, two
 * repeated int lists, a repeated float list and three optional singular values (title, enabled
 * flag, summary) whose presence is tracked in bits. Decoding happens in case 6 of n: each tag
 * either appends a value to its list or sets a singular field and its presence bit. Encoding goes
 * through b, which computes and caches the byte size, and c, which writes the fields in ascending
 * field-number order; the two must stay in step field for field. The n method also serves new
 * instances, the shared default, a step that marks every list immutable, builders, field-by-field
 * combining with another instance, and a lazily created parser.
 */
package app.cache.proto;

import c.b.t.a0;
import c.b.t.b0;
import c.b.t.c0;
import c.b.t.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances start with shared empty lists and are filled only through the parse path in n, so the
 * list fields must not be appended to directly without the copy step used there.
 */
public final class CacheManifest extends c.b.t.s implements a0 {
    /**
     * Shared template returned by case 2 of n and after parsing, passed to every Builder and used
     * to create PARSER; its lists are the shared empty ones set by the constructor.
     */
    public static final CacheManifest DEFAULT_INSTANCE = new CacheManifest();
    /**
     * Created on first request in case 8 of n; volatile so the double-checked lock there publishes
     * a fully built object to other threads.
     */
    public static volatile b0 PARSER = null;

    /**
     * Presence bits: 1 for title_, 2 for enabled, 4 for summary_. Encoding writes a singular field
     * only when its bit is set, so an empty title with bit 1 set is still written.
     */
    public int bits;
    /**
     * Meaningful only when bit 2 of bits is set; otherwise it stays false and is not written.
     */
    public boolean enabled;
    /**
     * Defaults to the empty string; bit 4 of bits, not the content, decides whether it is encoded.
     */
    public String summary_;
    /**
     * Defaults to the empty string; written as field 8 only when bit 1 of bits is set.
     */
    public String title_;
    /**
     * Each repeated string list is written under its own field number (names_ 1, aliases_ 2,
     * labels_ 3, tags_ 4, paths_ 5, urls_ 6, notes_ 10, hosts_ 14, extras_ 16).
     */
    public c.b.t.u.d_2 aliases_;
    /**
     * Ints written one per element under field 7; read back from either tag 56 (one value) or tag
     * 58 (a length-prefixed run).
     */
    public c.b.t.u.c_2 codes_;
    /**
     * Holds CacheEntry messages, written under field 11 and read from tag 90.
     */
    public c.b.t.u.d_2 entries_;
    public c.b.t.u.d_2 extras_;
    public c.b.t.u.d_2 hosts_;
    public c.b.t.u.d_2 labels_;
    public c.b.t.u.d_2 names_;
    public c.b.t.u.d_2 notes_;
    public c.b.t.u.d_2 paths_;
    public c.b.t.u.d_2 tags_;
    public c.b.t.u.d_2 urls_;
    /**
     * Ints written one per element under field 13; read from tag 104 (single) or tag 106
     * (length-prefixed run).
     */
    public c.b.t.u.c_2 counts_;
    /**
     * Floats written one per element under field 15; read from tag 125 (single) or tag 122
     * (length-prefixed run).
     */
    public c.b.t.u.b_2 weights_;

    /**
     * Every list starts as a shared empty object; parsing replaces a list with a mutable copy
     * before its first append, so the shared objects are never changed.
     */
    public CacheManifest() {
        // The same object is assigned to all ten string and entry lists, which is why the
        // copy-before-add checks in case 6 are required.
        c0 empty = c0.d;
        this.names_ = empty;
        this.aliases_ = empty;
        this.labels_ = empty;
        this.tags_ = empty;
        this.paths_ = empty;
        this.urls_ = empty;
        this.codes_ = c.b.t.t.e;
        this.title_ = "";
        this.notes_ = empty;
        this.entries_ = empty;
        this.summary_ = "";
        this.counts_ = c.b.t.t.e;
        this.hosts_ = empty;
        this.weights_ = c.b.t.r.e;
        this.extras_ = empty;
    }

    /**
     * Declares no IOException: errors raised while reading tags in case 6 of n come out as
     * RuntimeException.
     */
    public static CacheManifest parseFrom(InputStream stream) {
        c.b.t.s message = c.b.t.s.h(DEFAULT_INSTANCE, new c.b.t.m(stream), c.b.t.p.a());
        c.b.t.s.t(message);
        return (CacheManifest) message;
    }

    @Override
    public final int b() {
        // A value other than -1 in d is a size computed earlier and is returned as is, so field
        // changes made after the first call are not seen unless d is reset to -1.
        int size = d;
        if (size != -1) {
            return size;
        }
        size = 0;
        int dataSize = 0;
        // For each string list the size is the sum of n over its elements plus one per element;
        // for example names_ holding two strings adds n(first) + n(second) + 2.
        for (int index = 0; index < this.names_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.names_.get(index));
        }
        size += dataSize + this.names_.size();
        dataSize = 0;
        for (int index = 0; index < this.aliases_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.aliases_.get(index));
        }
        size += dataSize + this.aliases_.size();
        dataSize = 0;
        for (int index = 0; index < this.labels_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.labels_.get(index));
        }
        size += dataSize + this.labels_.size();
        dataSize = 0;
        for (int index = 0; index < this.tags_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.tags_.get(index));
        }
        size += dataSize + this.tags_.size();
        dataSize = 0;
        for (int index = 0; index < this.paths_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.paths_.get(index));
        }
        size += dataSize + this.paths_.size();
        dataSize = 0;
        for (int index = 0; index < this.urls_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.urls_.get(index));
        }
        size += dataSize + this.urls_.size();
        dataSize = 0;
        // Walks elements 0 through d-1 of the int list, summing y of each and then adding d once,
        // one extra per value as for the string lists.
        c.b.t.t codes = (c.b.t.t) this.codes_;
        for (int index = 0; index < codes.d; index++) {
            dataSize += c.b.t.n.y(codes.A(index));
        }
        size += dataSize + codes.d;
        // Counted only when bit 1 is set, mirroring the condition in c so the computed size
        // matches what is written.
        if ((this.bits & 1) == 1) {
            size += c.b.t.n.l(8, this.title_);
        }
        if ((this.bits & 2) == 2) {
            // The size added for enabled depends only on field number 9, not on its value.
            size += c.b.t.n.w(9);
        }
        dataSize = 0;
        for (int index = 0; index < this.notes_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.notes_.get(index));
        }
        size += dataSize + this.notes_.size();
        // Unlike the string lists, no separate per-element addition follows: k receives field
        // number 11 and is given the whole entry.
        for (int index = 0; index < this.entries_.size(); index++) {
            size += c.b.t.n.k(11, (z) this.entries_.get(index));
        }
        if ((this.bits & 4) == 4) {
            size += c.b.t.n.l(12, this.summary_);
        }
        dataSize = 0;
        c.b.t.t counts = (c.b.t.t) this.counts_;
        for (int index = 0; index < counts.d; index++) {
            dataSize += c.b.t.n.y(counts.A(index));
        }
        size += dataSize + counts.d;
        dataSize = 0;
        for (int index = 0; index < this.hosts_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.hosts_.get(index));
        }
        size += dataSize + this.hosts_.size();
        // each weight takes four bytes of data plus a one byte tag
        c.b.t.r weights = (c.b.t.r) this.weights_;
        size += weights.d * 4;
        size += weights.d;
        dataSize = 0;
        for (int index = 0; index < this.extras_.size(); index++) {
            dataSize += c.b.t.n.n((String) this.extras_.get(index));
        }
        // extras_ is written under field 16, the only field above 15, and is charged two per
        // element where every other list adds one.
        size += dataSize + this.extras_.size() * 2;
        // Added last, matching the final c_4.b(output) call in c, so whatever c_4 holds is part of
        // both the size and the output.
        size += c_4.d();
        // Stores the total in d so later calls take the early return.
        d = size;
        return size;
    }

    @Override
    public final void c(c.b.t.n output) throws IOException {
        for (int index = 0; index < this.names_.size(); index++) {
            output.g(1, (String) this.names_.get(index));
        }
        for (int index = 0; index < this.aliases_.size(); index++) {
            output.g(2, (String) this.aliases_.get(index));
        }
        for (int index = 0; index < this.labels_.size(); index++) {
            output.g(3, (String) this.labels_.get(index));
        }
        for (int index = 0; index < this.tags_.size(); index++) {
            output.g(4, (String) this.tags_.get(index));
        }
        for (int index = 0; index < this.paths_.size(); index++) {
            output.g(5, (String) this.paths_.get(index));
        }
        for (int index = 0; index < this.urls_.size(); index++) {
            output.g(6, (String) this.urls_.get(index));
        }
        c.b.t.t codes = (c.b.t.t) this.codes_;
        for (int index = 0; index < codes.d; index++) {
            output.p(7, codes.A(index));
        }
        if ((this.bits & 1) == 1) {
            output.g(8, this.title_);
        }
        if ((this.bits & 2) == 2) {
            output.h(9, this.enabled);
        }
        for (int index = 0; index < this.notes_.size(); index++) {
            output.g(10, (String) this.notes_.get(index));
        }
        for (int index = 0; index < this.entries_.size(); index++) {
            output.f(11, (z) this.entries_.get(index));
        }
        if ((this.bits & 4) == 4) {
            output.g(12, this.summary_);
        }
        c.b.t.t counts = (c.b.t.t) this.counts_;
        for (int index = 0; index < counts.d; index++) {
            output.p(13, counts.A(index));
        }
        for (int index = 0; index < this.hosts_.size(); index++) {
            output.g(14, (String) this.hosts_.get(index));
        }
        c.b.t.r weights = (c.b.t.r) this.weights_;
        for (int index = 0; index < weights.d; index++) {
            // Each weight is written singly under field 15, the form b sizes as four bytes plus
            // one, even though parsing also accepts the run form.
            output.b(15, weights.A(index));
        }
        for (int index = 0; index < this.extras_.size(); index++) {
            output.g(16, (String) this.extras_.get(index));
        }
        // Written after every declared field, in step with the c_4.d() term at the end of b.
        c_4.b(output);
    }

    @Override
    public final Object n(c.b.t.s.h_2 what, Object a, Object b) {
        switch (MethodSwitchMap.$SwitchMap$c$b$t$s$h_2[what.ordinal()]) {
            case 1:
                return new CacheManifest();
            case 2:
                return DEFAULT_INSTANCE;
            // Clearing b on each list makes the next append in case 6 replace the list with a copy
            // instead of adding to it.
            case 3:
                // mark every list as immutable
                ((c.b.t.i_2) this.aliases_).b = false;
                ((c.b.t.i_2) this.codes_).b = false;
                ((c.b.t.i_2) this.counts_).b = false;
                ((c.b.t.i_2) this.entries_).b = false;
                ((c.b.t.i_2) this.extras_).b = false;
                ((c.b.t.i_2) this.hosts_).b = false;
                ((c.b.t.i_2) this.labels_).b = false;
                ((c.b.t.i_2) this.names_).b = false;
                ((c.b.t.i_2) this.notes_).b = false;
                ((c.b.t.i_2) this.paths_).b = false;
                ((c.b.t.i_2) this.tags_).b = false;
                ((c.b.t.i_2) this.urls_).b = false;
                ((c.b.t.i_2) this.weights_).b = false;
                return null;
            case 4:
                return new Builder((byte) 0);
            // Combines each field with the matching field of other through the methods of info;
            // singular fields also pass both presence flags so info can tell whether each side
            // holds a value.
            case 5: {
                c.b.t.s.i_2 info = (c.b.t.s.i_2) a;
                CacheManifest other = (CacheManifest) b;
                this.names_ = info.i(this.names_, other.names_);
                this.aliases_ = info.i(this.aliases_, other.aliases_);
                this.labels_ = info.i(this.labels_, other.labels_);
                this.tags_ = info.i(this.tags_, other.tags_);
                this.paths_ = info.i(this.paths_, other.paths_);
                this.urls_ = info.i(this.urls_, other.urls_);
                this.codes_ = info.d(this.codes_, other.codes_);
                // Presence for title_ is read from bit 1 directly, while summary_ below goes
                // through hasSummary, which tests bit 4 the same way.
                this.title_ = info.n((this.bits & 1) != 0, this.title_, (other.bits & 1) != 0, other.title_);
                this.enabled = info.e((this.bits & 2) != 0, this.enabled, (other.bits & 2) != 0, other.enabled);
                this.notes_ = info.i(this.notes_, other.notes_);
                this.entries_ = info.i(this.entries_, other.entries_);
                this.summary_ = info.n(hasSummary(), this.summary_, other.hasSummary(), other.summary_);
                this.counts_ = info.d(this.counts_, other.counts_);
                this.hosts_ = info.i(this.hosts_, other.hosts_);
                this.weights_ = info.h(this.weights_, other.weights_);
                this.extras_ = info.i(this.extras_, other.extras_);
                // Presence bits of other are OR-ed in only when info is the instance g_2.a; with
                // any other info the bits of this instance are left unchanged.
                if (info == c.b.t.s.g_2.a) {
                    this.bits |= other.bits;
                }
                return this;
            }
            case 6: {
                // read fields from the input stream until its end or an unparsable tag
                boolean done = false;
                c.b.t.m input = (c.b.t.m) a;
                c.b.t.p extensions = (c.b.t.p) b;
                while (!done) {
                    try {
                        // Tag 0 ends the loop; every other known tag maps to exactly one field,
                        // and the writer's field number for that field appears in the matching
                        // call in c.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String value = input.p();
                                // A list whose b flag is false (the shared empty list, or one
                                // frozen in case 3) is swapped for the copy returned by s.l before
                                // the value is added.
                                if (!((c.b.t.i_2) this.names_).b) {
                                    this.names_ = c.b.t.s.l(this.names_);
                                }
                                ((c.b.t.i_2) this.names_).add(value);
                                break;
                            }
                            case 18: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.aliases_).b) {
                                    this.aliases_ = c.b.t.s.l(this.aliases_);
                                }
                                ((c.b.t.i_2) this.aliases_).add(value);
                                break;
                            }
                            case 26: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.labels_).b) {
                                    this.labels_ = c.b.t.s.l(this.labels_);
                                }
                                ((c.b.t.i_2) this.labels_).add(value);
                                break;
                            }
                            case 34: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.tags_).b) {
                                    this.tags_ = c.b.t.s.l(this.tags_);
                                }
                                ((c.b.t.i_2) this.tags_).add(value);
                                break;
                            }
                            case 42: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.paths_).b) {
                                    this.paths_ = c.b.t.s.l(this.paths_);
                                }
                                ((c.b.t.i_2) this.paths_).add(value);
                                break;
                            }
                            case 50: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.urls_).b) {
                                    this.urls_ = c.b.t.s.l(this.urls_);
                                }
                                ((c.b.t.i_2) this.urls_).add(value);
                                break;
                            }
                            // Single-value form for codes_; the copy via s.k comes before the read
                            // so the append goes into a mutable list.
                            case 56: {
                                if (!((c.b.t.i_2) this.codes_).b) {
                                    this.codes_ = c.b.t.s.k(this.codes_);
                                }
                                int value = input.r();
                                c.b.t.t list = (c.b.t.t) this.codes_;
                                list.v(list.d, value);
                                break;
                            }
                            case 58: {
                                // The run's length is read first and passed to e; the value e
                                // returns is kept in limit and written back to input.i once the
                                // run is drained.
                                int limit = input.e(input.r());
                                // A mutable copy is made only if the run has bytes left, so an
                                // empty run leaves codes_ as it was.
                                if (!((c.b.t.i_2) this.codes_).b && input.s() > 0) {
                                    this.codes_ = c.b.t.s.k(this.codes_);
                                }
                                while (input.s() > 0) {
                                    int value = input.r();
                                    c.b.t.t list = (c.b.t.t) this.codes_;
                                    list.v(list.d, value);
                                }
                                // Putting limit back into input.i lets reading continue past the
                                // run at the level of the enclosing message.
                                input.i = limit;
                                input.x();
                                break;
                            }
                            case 66: {
                                String value = input.p();
                                // The bit is set even when the string read is empty, so an
                                // explicitly empty title is still written back out.
                                this.bits |= 1;
                                this.title_ = value;
                                break;
                            }
                            case 72:
                                // Bit 2 is set whatever boolean is read, so an explicit false is
                                // kept and re-encoded.
                                this.bits |= 2;
                                this.enabled = input.o();
                                break;
                            case 82: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.notes_).b) {
                                    this.notes_ = c.b.t.s.l(this.notes_);
                                }
                                ((c.b.t.i_2) this.notes_).add(value);
                                break;
                            }
                            case 90: {
                                if (!((c.b.t.i_2) this.entries_).b) {
                                    this.entries_ = c.b.t.s.l(this.entries_);
                                }
                                // Each nested entry is read with the parser taken from
                                // CacheEntry's default instance and the same extensions object
                                // passed into this call.
                                CacheEntry entry = (CacheEntry) input.c(CacheEntry.DEFAULT_INSTANCE.v(), extensions);
                                ((c.b.t.i_2) this.entries_).add(entry);
                                break;
                            }
                            case 98: {
                                String summary = input.p();
                                this.bits |= 4;
                                this.summary_ = summary;
                                break;
                            }
                            case 104: {
                                if (!((c.b.t.i_2) this.counts_).b) {
                                    this.counts_ = c.b.t.s.k(this.counts_);
                                }
                                int value = input.r();
                                c.b.t.t list = (c.b.t.t) this.counts_;
                                list.v(list.d, value);
                                break;
                            }
                            case 106: {
                                // Same run handling as tag 58, applied to counts_.
                                int limit = input.e(input.r());
                                if (!((c.b.t.i_2) this.counts_).b && input.s() > 0) {
                                    this.counts_ = c.b.t.s.k(this.counts_);
                                }
                                while (input.s() > 0) {
                                    int value = input.r();
                                    c.b.t.t list = (c.b.t.t) this.counts_;
                                    list.v(list.d, value);
                                }
                                input.i = limit;
                                input.x();
                                break;
                            }
                            case 114: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.hosts_).b) {
                                    this.hosts_ = c.b.t.s.l(this.hosts_);
                                }
                                ((c.b.t.i_2) this.hosts_).add(value);
                                break;
                            }
                            case 122: {
                                // Run form of the weights; the float read loop runs until s()
                                // reports no bytes left.
                                int length = input.r();
                                int limit = input.e(length);
                                if (!((c.b.t.i_2) this.weights_).b && input.s() > 0) {
                                    // make a mutable copy that grows as the packed four byte values are read
                                    this.weights_ = c.b.t.s.j(this.weights_);
                                }
                                while (input.s() > 0) {
                                    float value = input.f();
                                    c.b.t.r list = (c.b.t.r) this.weights_;
                                    list.v(list.d, value);
                                }
                                input.i = limit;
                                input.x();
                                break;
                            }
                            // Single-float form; bit 3 of the tag separates it from the run form
                            // above, and both append to the same list in arrival order.
                            case 125: {
                                if (!((c.b.t.i_2) this.weights_).b) {
                                    this.weights_ = c.b.t.s.j(this.weights_);
                                }
                                float value = input.f();
                                c.b.t.r list = (c.b.t.r) this.weights_;
                                list.v(list.d, value);
                                break;
                            }
                            // Highest tag handled here, for extras_ under field 16.
                            case 130: {
                                String value = input.p();
                                if (!((c.b.t.i_2) this.extras_).b) {
                                    this.extras_ = c.b.t.s.l(this.extras_);
                                }
                                ((c.b.t.i_2) this.extras_).add(value);
                                break;
                            }
                            default:
                                // Any other tag is passed to r; when r returns false reading
                                // stops, leaving the fields filled so far in place.
                                if (!r(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                    catch (c.b.t.v ex) {
                        // Errors of type c.b.t.v are rethrown wrapped in RuntimeException, so the
                        // caller of n sees an unchecked exception.
                        throw new RuntimeException(ex);
                    }
                    catch (IOException ex) {
                        // The IOException's message is first wrapped in c.b.t.v and then in
                        // RuntimeException, giving the same outer type as the catch above.
                        throw new RuntimeException(new c.b.t.v(ex.getMessage()));
                    }
                }
                break;
            }
            // Nothing to do for this operation; execution reaches the final return of
            // DEFAULT_INSTANCE.
            case 7:
                break;
            case 8: {
                // Double-checked lock: the unsynchronized read skips locking once PARSER exists,
                // and the second check stops two threads that both saw null from each creating
                // one.
                if (PARSER == null) {
                    synchronized (CacheManifest.class) {
                        if (PARSER == null) {
                            PARSER = new c.b.t.s.b_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                // Ordinals outside the eight mapped cases are rejected.
                throw new UnsupportedOperationException();
        }
        // Reached after case 6 and case 7; parsing fills this instance in place, yet the shared
        // default is what is returned.
        return DEFAULT_INSTANCE;
    }

    public final String getNames(int index) {
        // Reads straight from names_ with no bounds check of its own; the index range is 0 to
        // getNamesCount() - 1.
        return (String) this.names_.get(index);
    }

    public final boolean hasSummary() {
        // True only when a summary was set by parsing tag 98 or brought in through case 5, even if
        // that summary is the empty string.
        return (this.bits & 4) == 4;
    }

    public final int getNamesCount() {
        return this.names_.size();
    }

    static {
        // Runs once at class load, after DEFAULT_INSTANCE has been fully built by its initializer
        // above.
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends c.b.t.s.a_2 implements a0 {
        /**
         * The byte argument is not used; case 4 of n passes 0 only to pick this constructor, and
         * every builder is based on DEFAULT_INSTANCE.
         */
        public Builder(byte b) {
            super(CacheManifest.DEFAULT_INSTANCE);
        }
    }
}

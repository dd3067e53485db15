/*
 * Checks CacheManifest's binary form: a full round trip, packed runs, unknown fields, cut input
 * and merging, plus one MediationRequest built by MediationHelper. Inputs are written with the
 * library's CodedOutputStream and re-encoded through the bytes helper, so each byte comparison
 * tests that both sides agree on the wire format.
 */
package app.cache.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.MediationConfig;
import app.mediation.MediationHelper;
import c.b.t.i_2;
import c.b.t.m;
import c.b.t.n;
import c.b.t.p;
import c.b.t.r;
import c.b.t.s;
import c.b.t.t;
import c.b.t.u;
import c.b.t.v;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;

public class CacheManifestTest {
    // Serialization writes exactly the size b() reported; parseFrom reads back every field.
    @Test
    public void manifestRoundTrips() throws Exception {
        // Starts from a new mutable instance rather than the shared default, because every field
        // below is assigned directly.
        CacheManifest manifest = (CacheManifest) CacheManifest.DEFAULT_INSTANCE.n(s.h_2.NEW_MUTABLE_INSTANCE, null, null);
        manifest.names_ = strings(manifest.names_, "n1", "n2");
        manifest.aliases_ = strings(manifest.aliases_, "a");
        manifest.labels_ = strings(manifest.labels_, "l");
        manifest.tags_ = strings(manifest.tags_, "t");
        manifest.paths_ = strings(manifest.paths_, "/p");
        manifest.urls_ = strings(manifest.urls_, "http://u");
        // The -1 is a negative int32, which protobuf writes as a ten-byte varint, so the size
        // check also covers that width.
        manifest.codes_ = ints(manifest.codes_, 5, -1, 300);
        // A non-ASCII title checks that the length prefix counts UTF-8 bytes rather than chars.
        manifest.title_ = "शीर्षक";
        manifest.enabled = true;
        // bits is set by hand. With 7, hasSummary below is true even though summary_ is never
        // assigned.
        manifest.bits = 7;
        manifest.notes_ = strings(manifest.notes_, "note");
        // The nested entry is parsed from library-written bytes (field 1 "e", field 2 9) rather
        // than built field by field.
        manifest.entries_ = s.l(manifest.entries_);
        ((i_2) manifest.entries_).add(entry(write(out -> { out.writeString(1, "e"); out.writeInt32(2, 9); })));
        manifest.counts_ = ints(manifest.counts_, 0, 7);
        manifest.hosts_ = strings(manifest.hosts_, "h");
        manifest.weights_ = s.j(manifest.weights_);
        ((r) manifest.weights_).v(0, -2f);
        manifest.extras_ = strings(manifest.extras_, "ab");

        int size = manifest.b();
        byte[] bytes = bytes(manifest);
        assertEquals(size, bytes.length);

        CacheManifest read = parse(bytes);
        // Each repeated string field is checked through its first element, and names through both.
        // Keeping them in one list shows every value when there is a mismatch.
        assertEquals(Arrays.asList("n1", "n2", "a", "l", "t", "/p", "http://u", "note", "h", "ab"),
                Arrays.asList(read.getNames(0), read.getNames(1), read.aliases_.get(0), read.labels_.get(0), read.tags_.get(0),
                        read.paths_.get(0), read.urls_.get(0), read.notes_.get(0), read.hosts_.get(0), read.extras_.get(0)));
        assertInts(read.codes_, 5, -1, 300);
        assertInts(read.counts_, 0, 7);
        assertEquals(-2f, ((r) read.weights_).A(0), 0f);
        assertEquals("शीर्षक", read.title_);
        assertTrue(read.enabled && read.hasSummary());
        assertEquals(7, read.bits);
        // The nested entry is compared by its encoding, not by object equality.
        assertArrayEquals(bytes((CacheEntry) manifest.entries_.get(0)), bytes((CacheEntry) read.entries_.get(0)));
        // Re-encoding the parsed manifest must give the input bytes exactly, which also pins the
        // field order.
        assertArrayEquals(bytes, bytes(read));
    }

    // Packed runs of codes, counts and weights append to the same lists as single values, and the
    // field after a packed run is still read.
    @Test
    public void readsPackedFieldsFromAnotherWriter() throws Exception {
        // Field 7 gets a plain value 1, then a packed run of length 2 holding 2 and 3, so codes
        // must read 1, 2, 3 in that order.
        byte[] bytes = write(out -> {
            out.writeInt32(7, 1);
            out.writeTag(7, 2);
            out.writeUInt32NoTag(2);
            out.writeInt32NoTag(2);
            out.writeInt32NoTag(3);
            // The declared length 2 is exact because 4 and 127 are one-byte varints. A value of
            // 128 would need two bytes and a length of 3.
            out.writeTag(13, 2);
            out.writeUInt32NoTag(2);
            out.writeInt32NoTag(4);
            out.writeInt32NoTag(127);
            // An empty packed run must add nothing and must not end the parse.
            out.writeTag(13, 2);
            out.writeUInt32NoTag(0);
            // Eight bytes hold two four-byte floats, 0.25 and 3. The single 4f written after them
            // lands at index 2.
            out.writeTag(15, 2);
            out.writeUInt32NoTag(8);
            out.writeFloatNoTag(0.25f);
            out.writeFloatNoTag(3f);
            out.writeFloat(15, 4f);
            // A string after the packed runs shows that the reader resumes at each run's end.
            out.writeString(8, "after");
        });
        CacheManifest read = parse(bytes);
        assertInts(read.codes_, 1, 2, 3);
        assertInts(read.counts_, 4, 127);
        assertEquals(4f, ((r) read.weights_).A(2), 0f);
        assertEquals("after", read.title_);
    }

    // Fields the manifest does not know are kept and written again after the known ones.
    @Test
    public void keepsUnknownFields() throws Exception {
        // Fields 20 and 21 are unknown to the manifest. One is a varint and one is
        // length-delimited, so both kinds must be kept.
        byte[] bytes = write(out -> {
            out.writeString(1, "n");
            out.writeInt32(20, 99);
            out.writeString(21, "x");
        });
        CacheManifest read = parse(bytes);
        assertEquals("n", read.getNames(0));
        // The size must count the kept unknown bytes too.
        assertEquals(bytes.length, read.b());
        assertArrayEquals(bytes, bytes(read));
    }

    // Input that ends inside a string or inside a packed run fails instead of giving a partial manifest.
    @Test
    public void truncatedInputFails() throws Exception {
        // Dropping the last two bytes cuts the input inside "title".
        byte[] text = write(out -> out.writeString(8, "title"));
        // The run declares three bytes but holds only the one-byte varint 1.
        byte[] packed = write(out -> { out.writeTag(7, 2); out.writeUInt32NoTag(3); out.writeInt32NoTag(1); });
        for (byte[] cut : new byte[][] {Arrays.copyOf(text, text.length - 2), packed}) {
            try {
                parse(cut);
                fail();
            } catch (RuntimeException expected) {
                // The failure surfaces as a RuntimeException wrapping a v, so callers of parseFrom
                // see an unchecked exception.
                assertTrue(expected.getCause() instanceof v);
            }
        }
    }

    // Merging appends lists, takes singular values only where the other side's bit is set and adds its bits.
    @Test
    public void mergeFollowsPresenceBits() throws Exception {
        // mine sets a name and the title, while other sets a name, enabled and the summary, so the
        // two sides share no singular field.
        CacheManifest mine = parse(write(out -> {
            out.writeString(1, "x");
            out.writeString(8, "mine");
        }));
        CacheManifest other = parse(write(out -> {
            out.writeString(1, "y");
            out.writeBool(9, true);
            out.writeString(12, "sum");
        }));
        // Merges other into mine. The count check below shows that other stays unchanged.
        mine.n(s.h_2.MERGE, s.g_2.a, other);
        assertEquals(Arrays.asList("x", "y"), Arrays.asList(mine.getNames(0), mine.getNames(1)));
        assertEquals(1, other.getNamesCount());
        // The title survives because other never set it.
        assertEquals("mine", mine.title_);
        assertTrue(mine.enabled);
        assertEquals("sum", mine.summary_);
        // 7 is mine's one presence bit and other's two, combined with none lost.
        assertEquals(7, mine.bits);
    }

    // MediationHelper builds a request of the asked type and id for an enabled type, null for a
    // disabled one; the request serializes and parses back.
    @Test
    public void mediationHelperCreatesRequests() throws Exception {
        // Only interstitials are enabled, so the banner request below comes back null.
        MediationConfig config = new MediationConfig();
        config.interstitialEnabled = true;
        config.requestId = 300;
        assertNull(MediationHelper.createRequest(config, MediationRequest.RequestType.BANNER));
        MediationRequest built = MediationHelper.createRequest(config, MediationRequest.RequestType.INTERSTITIAL);

        byte[] bytes = bytes(built);
        assertEquals(built.b(), bytes.length);
        MediationRequest read = (MediationRequest) s.h(MediationRequest.DEFAULT_INSTANCE,
                new m(new ByteArrayInputStream(bytes)), p.a());
        // 3 means both written fields, the type and the requestId, are marked present.
        assertEquals(3, read.bits);
        assertEquals(MediationRequest.RequestType.INTERSTITIAL.number, read.type);
        // 300 needs a two-byte varint, so this checks more than a single-byte id.
        assertEquals(300, read.requestId);
    }

    interface Writer {
        void write(CodedOutputStream out) throws Exception;
    }

    /**
     * Encodes with the library's CodedOutputStream. flush is needed because that stream buffers,
     * and toByteArray would otherwise miss the tail.
     */
    private static byte[] write(Writer writer) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writer.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Encodes through the project's writer classes and takes the bytes only after the final call
     * on the writer.
     */
    private static byte[] bytes(s message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        n out = new n(bytes);
        message.c(out);
        out.a();
        return bytes.toByteArray();
    }

    /**
     * Uses the stream overload of parseFrom, which the truncation test expects to throw an
     * unchecked exception.
     */
    private static CacheManifest parse(byte[] bytes) {
        return CacheManifest.parseFrom(new ByteArrayInputStream(bytes));
    }

    /**
     * Builds a CacheEntry by parsing library-written bytes through calls on the default instance.
     */
    private static CacheEntry entry(byte[] bytes) {
        return (CacheEntry) CacheEntry.DEFAULT_INSTANCE.v().a(new m(new ByteArrayInputStream(bytes)), p.a());
    }

    /**
     * Appends to the list that s.l returns, which may differ from the one passed in. Callers must
     * therefore store the result back in the field, as every use above does.
     */
    private static u.d_2 strings(u.d_2 list, String... values) {
        list = s.l(list);
        for (String value : values) {
            ((i_2) list).add(value);
        }
        return list;
    }

    /**
     * Uses the same pattern for int lists. Each value goes in at position d, the bound assertInts
     * also reads, so values keep their order.
     */
    private static u.c_2 ints(u.c_2 list, int... values) {
        list = s.k(list);
        for (int value : values) {
            ((t) list).v(((t) list).d, value);
        }
        return list;
    }

    /**
     * Copies the first d values into an array, so one assertArrayEquals shows every mismatch.
     */
    private static void assertInts(u.c_2 list, int... expected) {
        t ints = (t) list;
        int[] values = new int[ints.d];
        for (int index = 0; index < ints.d; index++) {
            values[index] = ints.A(index);
        }
        assertArrayEquals(expected, values);
    }
}

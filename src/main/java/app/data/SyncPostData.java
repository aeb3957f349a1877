package app.data;

import bc.v_2;

import di.i_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;

/**
 * Data object contain APostData
 */
@i_2
public final class SyncPostData {

    /**
     * All four fields must be non-null. hashCode dereferences each of them, and no slot in b() is
     * wrapped.
     */
    public final String uuid;
    public final String key1;
    public final String key2;
    public final String value;

    public static final SyncPostData.SyncPostDataCompanion Companion = new SyncPostData.SyncPostDataCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all four are required
    public SyncPostData(int seen, String uuid, String key1, String key2, String value) {
        // 0xf covers bits 0 to 3. For example, a payload holding only uuid and value gives seen 9,
        // and 9 & 15 != 15.
        if (15 != (seen & 0xf)) {
            v_2.j0(seen, 15, SyncPostDataSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
    }

    /**
     * This constructor runs no seen check and no null check, so callers must pass four non-null
     * strings.
     */
    public SyncPostData(String uuid, String key1, String key2, String value) {
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPostData)) {
            return false;
        }

        SyncPostData apostData = (SyncPostData) other;
        if (!ih.i_2.a(this.uuid, apostData.uuid)) {
            return false;
        }
        if (!ih.i_2.a(this.key1, apostData.key1)) {
            return false;
        }
        if (!ih.i_2.a(this.key2, apostData.key2)) {
            return false;
        }

        return ih.i_2.a(this.value, apostData.value);
    }

    @Override
    public final int hashCode() {
        int result = uuid.hashCode();
        result = 31 * result + key1.hashCode();
        result = 31 * result + key2.hashCode();
        result = 31 * result + value.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        // The labels read APostData, id and data rather than the Java field names.
        return "APostData(id=" + uuid + ", key1=" + key1 + ", key2=" + key2 + ", data=" + value + ")";
    }

    public static final class SyncPostDataSerializer implements b0_2 {
        public static final SyncPostData.SyncPostDataSerializer INSTANCE = new SyncPostData.SyncPostDataSerializer();
        public static final c1_2 descriptor;

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            di.b_2[] serializers = new di.b_2[4];
            n1_2 stringSerializer = n1_2.a;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            return serializers;
        }

        @Override
        public final void c() {}

        @Override
        public final void e(gi.d_2 encoder, Object o) {
            SyncPostData value = (SyncPostData) o;
            c1_2 serialDesc = descriptor;
            gi.b_2 output = encoder.c(serialDesc);
            // Write order 0 to 3 must match the descriptor indices and the decoder's cases.
            output.w(serialDesc, 0, value.uuid);
            output.w(serialDesc, 1, value.key1);
            output.w(serialDesc, 2, value.key2);
            output.w(serialDesc, 3, value.value);
            output.b(serialDesc);
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            c1_2 serialDesc = descriptor;
            gi.a_2 input = decoder.c_5(serialDesc);
            input.D();
            String uuid = null;
            String key1 = null;
            String key2 = null;
            String value = null;
            int seen = 0;
            boolean reading = true;

            while (reading) {
                // Fields may arrive in any order. Each case sets bit 1 << index, and any other
                // index throws.
                int index = input.g0(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        uuid = input.P(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        key1 = input.P(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        key2 = input.P(serialDesc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        value = input.P(serialDesc, 3);
                        seen |= 8;
                        break;
                    default:
                        throw new n_2(index);
                }
            }

            input.b(serialDesc);
            return new SyncPostData(seen, uuid, key1, key2, value);
        }

        static {
            // Names and index order here define the decoded layout. Changing them must be mirrored
            // in e() and d().
            c1_2 serialDesc = new c1_2("com.quanoria.android.apps.cloud.sync.lib.android.data.APostData", INSTANCE, 4);
            serialDesc.m("uuid", false);
            serialDesc.m("key1", false);
            serialDesc.m("key2", false);
            serialDesc.m("value", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPostDataCompanion {

        public final di.b_2<SyncPostData> serializer() {
            return SyncPostData.SyncPostDataSerializer.INSTANCE;
        }
    }
}

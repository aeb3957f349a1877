package app.data;

import bc.v_2;

import bi.g_2;

import di.i_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.h_2;
import hi.n1_2;

/**
 * Data object contain AGetData
 */
@i_2
public final class SyncDataRecord {
    /**
     * Field order matches descriptor indices 0 to 6. The encoder, the decoder, b() and the seen
     * bits all depend on this order.
     */
    public final String uuid;
    public final String key1;
    public final String key2;
    public final String value;
    public final g_2 createTime;
    public final g_2 updateTime;
    public final boolean deleted;

    public static final SyncDataRecordCompanion Companion = new SyncDataRecordCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all seven are required
    public SyncDataRecord(int seen, String uuid, String key1, String key2, String value, g_2 createTime, g_2 updateTime, boolean deleted) {
        // 0x7f covers bits 0 to 6, one per field. For example, if key2 (index 2) never arrived,
        // seen is 123, 123 & 127 != 127, and construction fails.
        if (127 != (seen & 0x7f)) {
            v_2.j0(seen, 127, SyncDataRecordSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deleted = deleted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncDataRecord)) {
            return false;
        }

        SyncDataRecord syncDataRecord = (SyncDataRecord) other;
        if (!ih.i_2.a(this.uuid, syncDataRecord.uuid)) {
            return false;
        }
        if (!ih.i_2.a(this.key1, syncDataRecord.key1)) {
            return false;
        }
        if (!ih.i_2.a(this.key2, syncDataRecord.key2)) {
            return false;
        }
        if (!ih.i_2.a(this.value, syncDataRecord.value)) {
            return false;
        }
        if (!ih.i_2.a(this.createTime, syncDataRecord.createTime)) {
            return false;
        }
        if (!ih.i_2.a(this.updateTime, syncDataRecord.updateTime)) {
            return false;
        }
        return this.deleted == syncDataRecord.deleted;
    }

    @Override
    public final int hashCode() {
        // uuid, value and both times must be non-null, or hashing throws NullPointerException.
        // Only key1 and key2 may be null.
        int result = uuid.hashCode();
        result = 31 * result + (key1 == null ? 0 : key1.hashCode());
        result = 31 * result + (key2 == null ? 0 : key2.hashCode());
        result = 31 * result + value.hashCode();
        result = 31 * result + createTime.hashCode();
        result = 31 * result + updateTime.hashCode();
        result = 31 * result + Boolean.hashCode(deleted);

        return result;
    }

    @Override
    public final String toString() {
        // The labels read AGetData, id and data rather than the Java field names.
        return "AGetData(id=" + this.uuid + ", key1=" + this.key1 + ", key2=" + this.key2 + ", data=" + this.value + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", deleted=" + this.deleted + ")";
    }

    public static final class SyncDataRecordSerializer implements b0_2 {
        public static final SyncDataRecordSerializer INSTANCE = new SyncDataRecordSerializer();
        public static final c1_2 descriptor;

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            // Slot i holds the serializer for descriptor index i. Only slots 1 and 2 are wrapped
            // with ei.a_2.b, the same two fields that hashCode allows to be null.
            di.b_2[] serializers = new di.b_2[7];
            n1_2 stringSerializer = n1_2.a;
            serializers[0] = stringSerializer;
            serializers[1] = ei.a_2.b(stringSerializer);
            serializers[2] = ei.a_2.b(stringSerializer);
            serializers[3] = stringSerializer;
            serializers[5] = serializers[4] = ci.d_2.a;
            serializers[6] = h_2.a;
            return serializers;
        }

        @Override
        public final void c() {}

        @Override
        public final void e(gi.d_2 encoder, Object o) {
            SyncDataRecord value = (SyncDataRecord) o;
            c1_2 serialDesc = descriptor;
            gi.b_2 output = encoder.c(serialDesc);
            output.w(serialDesc, 0, value.uuid);
            n1_2 stringSerializer = n1_2.a;
            output.a0(serialDesc, 1, stringSerializer, value.key1);
            output.a0(serialDesc, 2, stringSerializer, value.key2);
            output.w(serialDesc, 3, value.value);
            ci.d_2 timeSerializer = ci.d_2.a;
            output.R(serialDesc, 4, timeSerializer, value.createTime);
            output.R(serialDesc, 5, timeSerializer, value.updateTime);
            output.Z(serialDesc, 6, value.deleted);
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
            g_2 createTime = null;
            g_2 updateTime = null;
            boolean deleted = false;
            int seen = 0;
            boolean reading = true;

            while (reading) {
                // Fields may arrive in any order. Each case sets bit 1 << index, so the
                // constructor can check that all seven were read.
                int index = input.g0(serialDesc);
                switch (index) {
                    // -1 ends the loop. Any index without a case reaches default and throws, so an
                    // unexpected field aborts decoding.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        uuid = input.P(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        key1 = (String) input.p(serialDesc, 1, n1_2.a, key1);
                        seen |= 2;
                        break;
                    case 2:
                        key2 = (String) input.p(serialDesc, 2, n1_2.a, key2);
                        seen |= 4;
                        break;
                    case 3:
                        value = input.P(serialDesc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        createTime = input.W(serialDesc, 4, ci.d_2.a, createTime);
                        seen |= 16;
                        break;
                    case 5:
                        updateTime = input.W(serialDesc, 5, ci.d_2.a, updateTime);
                        seen |= 32;
                        break;
                    case 6:
                        deleted = input.z0(serialDesc, 6);
                        seen |= 64;
                        break;
                    default:
                        throw new n_2(index);
                }
            }

            input.b(serialDesc);
            return new SyncDataRecord(seen, uuid, key1, key2, value, createTime, updateTime, deleted);
        }

        static {
            // All seven elements are registered in index order. The names passed to m, such as
            // create_time, differ from the Java fields. Renaming or reordering them must be
            // mirrored in b(), e() and d().
            c1_2 serialDesc = new c1_2("com.quanoria.android.apps.cloud.sync.lib.android.data.AGetData", INSTANCE, 7);
            serialDesc.m("uuid", false);
            serialDesc.m("key1", false);
            serialDesc.m("key2", false);
            serialDesc.m("value", false);
            serialDesc.m("create_time", false);
            serialDesc.m("update_time", false);
            serialDesc.m("deleted", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncDataRecordCompanion {

        public final di.b_2<SyncDataRecord> serializer() {
            return SyncDataRecordSerializer.INSTANCE;
        }
    }
}

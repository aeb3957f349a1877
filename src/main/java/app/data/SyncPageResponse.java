package app.data;

import bc.v_2;

import di.i_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;

import java.util.List;

/**
 * Response object in case of Pagination
 */
@i_2
public final class SyncPageResponse {
    public final String nextLink;
    public final List<SyncDataRecord> dataList;

    public static final SyncPageResponseCompanion Companion = new SyncPageResponseCompanion();
    /**
     * Slot 0 is null and no shown code reads it. Slot 1 is built once from SyncDataRecord's
     * serializer and shared by b(), e() and d().
     */
    public static final di.b_2<Object>[] childSerializers = new di.b_2[]{null, new hi.e(SyncDataRecord.SyncDataRecordSerializer.INSTANCE)};

    // Used by the serializer: each bit of seen marks a decoded field, both are required
    public SyncPageResponse(int seen, String nextLink, List dataList) {
        // Mask 3 covers bits 0 and 1. A bit means the field was read, not that it is non-null, so
        // a nextLink read as null still passes.
        if (3 != (seen & 3)) {
            v_2.j0(seen, 3, SyncPageResponseSerializer.descriptor);
            throw null;
        }
        this.nextLink = nextLink;
        this.dataList = dataList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPageResponse)) {
            return false;
        }

        SyncPageResponse syncPageResponse = (SyncPageResponse) other;
        if (!ih.i_2.a(this.nextLink, syncPageResponse.nextLink)) {
            return false;
        }

        return ih.i_2.a(this.dataList, syncPageResponse.dataList);
    }

    @Override
    public final int hashCode() {
        // nextLink may be null and then hashes as 0. dataList must be non-null or this throws
        // NullPointerException.
        int result = nextLink == null ? 0 : nextLink.hashCode();
        result = 31 * result + dataList.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "APaginationGet(nextLink=" + this.nextLink + ", dataList=" + this.dataList + ")";
    }

    public static final class SyncPageResponseSerializer implements b0_2 {
        public static final SyncPageResponseSerializer INSTANCE = new SyncPageResponseSerializer();
        public static final c1_2 descriptor;

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            di.b_2<Object>[] serializers = SyncPageResponse.childSerializers;
            // Index 0 is wrapped with ei.a_2.b, matching the one field that hashCode allows to be
            // null.
            return new di.b_2[]{ei.a_2.b(n1_2.a), serializers[1]};
        }

        @Override
        public final void c() {}

        @Override
        public final void e(gi.d_2 encoder, Object o) {
            SyncPageResponse value = (SyncPageResponse) o;
            c1_2 serialDesc = descriptor;
            gi.b_2 output = encoder.c(serialDesc);
            output.a0(serialDesc, 0, n1_2.a, value.nextLink);
            output.R(serialDesc, 1, SyncPageResponse.childSerializers[1], value.dataList);
            output.b(serialDesc);
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            c1_2 serialDesc = descriptor;
            gi.a_2 input = decoder.c_5(serialDesc);
            di.b_2<Object>[] serializers = SyncPageResponse.childSerializers;
            input.D();
            String nextLink = null;
            List dataList = null;
            boolean reading = true;
            int seen = 0;

            while (reading) {
                // Either field may come first. A missing one leaves its bit clear, and the
                // constructor then rejects the result.
                int index = input.g0(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        nextLink = (String) input.p(serialDesc, 0, n1_2.a, nextLink);
                        seen |= 1;
                        break;
                    case 1:
                        dataList = (List) input.W(serialDesc, 1, serializers[1], dataList);
                        seen |= 2;
                        break;
                    default:
                        throw new n_2(index);
                }
            }

            input.b(serialDesc);
            return new SyncPageResponse(seen, nextLink, dataList);
        }

        static {
            // next and results are the names registered for nextLink and dataList. Index order
            // must match the decoder cases.
            c1_2 serialDesc = new c1_2("com.quanoria.android.apps.cloud.sync.lib.android.data.APaginationGet", INSTANCE, 2);
            serialDesc.m("next", false);
            serialDesc.m("results", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPageResponseCompanion {

        public final di.b_2<SyncPageResponse> serializer() {
            return SyncPageResponseSerializer.INSTANCE;
        }
    }
}

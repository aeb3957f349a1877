package app.data;

import bc.v_2;

import bi.g_2;

import di.i_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.g0_2;
import hi.n1_2;

/**
 * Request object in case of Pagination
 */
@i_2
public final class SyncPageRequest {
    public final String key1;
    public final String key2;
    public final g_2 updateTimeAfter;
    public final g_2 updateTimeBefore;
    /**
     * If page or pageSize is missing from input, the decoder's 0 defaults never reach an instance,
     * because the seen check fails first.
     */
    public final int page;
    public final int pageSize;

    public static final SyncPageRequest.SyncPageRequestCompanion Companion = new SyncPageRequest.SyncPageRequestCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all six are required
    public SyncPageRequest(int seen, String key1, String key2, g_2 updateTimeAfter, g_2 updateTimeBefore, int page, int pageSize) {
        // 0x3f covers bits 0 to 5. For example, a payload without page_size gives seen 31, and 31
        // & 63 != 63.
        if (63 != (seen & 0x3f)) {
            v_2.j0(seen, 63, SyncPageRequestSerializer.descriptor);
            throw null;
        }
        this.key1 = key1;
        this.key2 = key2;
        this.updateTimeAfter = updateTimeAfter;
        this.updateTimeBefore = updateTimeBefore;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * This constructor fixes pageSize at 100 and skips the seen check. The decoding constructor
     * takes pageSize from input instead.
     */
    public SyncPageRequest(String key1, String key2, g_2 updateTimeAfter, g_2 updateTimeBefore, int page) {
        this.key1 = key1;
        this.key2 = key2;
        this.updateTimeAfter = updateTimeAfter;
        this.updateTimeBefore = updateTimeBefore;
        this.page = page;
        this.pageSize = 100;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPageRequest)) {
            return false;
        }

        SyncPageRequest apaginationPost = (SyncPageRequest) other;
        if (!ih.i_2.a(this.key1, apaginationPost.key1)) {
            return false;
        }
        if (!ih.i_2.a(this.key2, apaginationPost.key2)) {
            return false;
        }
        if (!ih.i_2.a(this.updateTimeAfter, apaginationPost.updateTimeAfter)) {
            return false;
        }
        if (!ih.i_2.a(this.updateTimeBefore, apaginationPost.updateTimeBefore)) {
            return false;
        }

        if (this.page != apaginationPost.page) {
            return false;
        }
        return this.pageSize == apaginationPost.pageSize;
    }

    @Override
    public final int hashCode() {
        // key1 and key2 must be non-null here. Either time bound may be null and then hashes as 0.
        int result = key1.hashCode();
        result = 31 * result + key2.hashCode();
        result = 31 * result + (updateTimeAfter == null ? 0 : updateTimeAfter.hashCode());
        result = 31 * result + (updateTimeBefore == null ? 0 : updateTimeBefore.hashCode());
        // page and pageSize are added as plain ints, and any overflow simply wraps.
        result = 31 * result + page;
        result = 31 * result + pageSize;

        return result;
    }

    @Override
    public final String toString() {
        return "APaginationPost(key1=" + this.key1 + ", key2=" + this.key2 + ", updateTimeAfter=" + this.updateTimeAfter + ", updateTimeBefore=" + this.updateTimeBefore + ", page=" + this.page + ", pageSize=" + this.pageSize + ")";
    }

    public static final class SyncPageRequestSerializer implements b0_2 {
        public static final SyncPageRequest.SyncPageRequestSerializer INSTANCE = new SyncPageRequest.SyncPageRequestSerializer();
        public static final c1_2 descriptor;

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            di.b_2[] serializers = new di.b_2[6];
            // Slots follow descriptor indices. Slots 0 and 1 share one serializer; slots 2 and 3
            // are wrapped with ei.a_2.b, like the time bounds hashCode allows to be null; slots 4
            // and 5 share another.
            serializers[1] = serializers[0] = n1_2.a;
            ci.d_2 timeSerializer = ci.d_2.a;
            serializers[2] = ei.a_2.b(timeSerializer);
            serializers[3] = ei.a_2.b(timeSerializer);
            serializers[5] = serializers[4] = g0_2.a;
            return serializers;
        }

        @Override
        public final void c() {}

        @Override
        public final void e(gi.d_2 encoder, Object o) {
            SyncPageRequest value = (SyncPageRequest) o;
            c1_2 serialDesc = descriptor;
            gi.b_2 output = encoder.c(serialDesc);
            output.w(serialDesc, 0, value.key1);
            output.w(serialDesc, 1, value.key2);
            ci.d_2 timeSerializer = ci.d_2.a;
            output.a0(serialDesc, 2, timeSerializer, value.updateTimeAfter);
            output.a0(serialDesc, 3, timeSerializer, value.updateTimeBefore);
            // J takes the index first and the descriptor last, unlike the other output calls here.
            output.J(4, value.page, serialDesc);
            output.J(5, value.pageSize, serialDesc);
            output.b(serialDesc);
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            c1_2 serialDesc = descriptor;
            gi.a_2 input = decoder.c_5(serialDesc);
            input.D();
            String key1 = null;
            String key2 = null;
            g_2 updateTimeAfter = null;
            g_2 updateTimeBefore = null;
            int page = 0;
            int pageSize = 0;
            boolean reading = true;
            int seen = 0;

            while (reading) {
                // Fields may arrive in any order. Each case sets bit 1 << index, and any index
                // without a case throws.
                int index = input.g0(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        key1 = input.P(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        key2 = input.P(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        updateTimeAfter = (g_2) input.p(serialDesc, 2, ci.d_2.a, updateTimeAfter);
                        seen |= 4;
                        break;
                    case 3:
                        updateTimeBefore = (g_2) input.p(serialDesc, 3, ci.d_2.a, updateTimeBefore);
                        seen |= 8;
                        break;
                    case 4:
                        page = input.l(serialDesc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        pageSize = input.l(serialDesc, 5);
                        seen |= 32;
                        break;
                    default:
                        throw new n_2(index);
                }
            }

            input.b(serialDesc);
            return new SyncPageRequest(seen, key1, key2, updateTimeAfter, updateTimeBefore, page, pageSize);
        }

        static {
            // update_time_after, update_time_before and page_size are the registered names. They
            // are kept in the same index order as the fields and the decoder cases.
            c1_2 serialDesc = new c1_2("com.quanoria.android.apps.cloud.sync.lib.android.data.APaginationPost", INSTANCE, 6);
            serialDesc.m("key1", false);
            serialDesc.m("key2", false);
            serialDesc.m("update_time_after", false);
            serialDesc.m("update_time_before", false);
            serialDesc.m("page", false);
            serialDesc.m("page_size", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPageRequestCompanion {

        public final di.b_2<SyncPageRequest> serializer() {
            return SyncPageRequest.SyncPageRequestSerializer.INSTANCE;
        }
    }
}

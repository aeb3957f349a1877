package app.data;

import bc.v_2;

import di.i_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;

/**
 * Data object contain ARemoveData
 */
@i_2
public final class SyncRemoveRequest {
    public final String uuid;

    public static final SyncRemoveRequest.SyncRemoveRequestCompanion Companion = new SyncRemoveRequest.SyncRemoveRequestCompanion();

    // Used by the serializer: bit 0 of seen marks the required decoded field
    public SyncRemoveRequest(int seen, String uuid) {
        // Only bit 0 exists. A payload without uuid leaves seen at 0, and construction fails here.
        if (1 != (seen & 1)) {
            v_2.j0(seen, 1, SyncRemoveRequestSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
    }

    /**
     * This constructor runs no check, but uuid must still be non-null, or hashCode throws
     * NullPointerException.
     */
    public SyncRemoveRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncRemoveRequest)) {
            return false;
        }

        SyncRemoveRequest aremoveData = (SyncRemoveRequest) other;
        return ih.i_2.a(this.uuid, aremoveData.uuid);
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        // The labels read ARemoveData and id rather than the Java field name.
        return "ARemoveData(id=" + this.uuid + ")";
    }

    public static final class SyncRemoveRequestSerializer implements b0_2 {
        public static final SyncRemoveRequest.SyncRemoveRequestSerializer INSTANCE = new SyncRemoveRequest.SyncRemoveRequestSerializer();
        public static final c1_2 descriptor;

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            return new di.b_2[]{n1_2.a};
        }

        @Override
        public final void c() {}

        @Override
        public final void e(gi.d_2 encoder, Object o) {
            SyncRemoveRequest value = (SyncRemoveRequest) o;
            c1_2 serialDesc = descriptor;
            gi.b_2 output = encoder.c(serialDesc);
            output.w(serialDesc, 0, value.uuid);
            output.b(serialDesc);
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            c1_2 serialDesc = descriptor;
            gi.a_2 input = decoder.c_5(serialDesc);
            input.D();
            String uuid = null;
            int seen = 0;
            boolean reading = true;

            while (reading) {
                // Index 0 is the only field. Any other index throws, and -1 ends the loop.
                int index = input.g0(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        uuid = input.P(serialDesc, 0);
                        seen |= 1;
                        break;
                    default:
                        throw new n_2(index);
                }
            }

            input.b(serialDesc);
            return new SyncRemoveRequest(seen, uuid);
        }

        static {
            // One element named uuid at index 0. It must match the single slot in b() and the
            // decoder case.
            c1_2 serialDesc = new c1_2("com.quanoria.android.apps.cloud.sync.lib.android.data.ARemoveData", INSTANCE, 1);
            serialDesc.m("uuid", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncRemoveRequestCompanion {

        public final di.b_2<SyncRemoveRequest> serializer() {
            return SyncRemoveRequest.SyncRemoveRequestSerializer.INSTANCE;
        }
    }
}

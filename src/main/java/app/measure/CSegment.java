package app.measure;

import bi.g_2;

import hi.b0_2;
import hi.c1_2;

import ih.i_2;

/**
 * Serializable segment between two points, with a creation date. All three fields are required on
 * decode.
 */
@di.i_2
public final class CSegment {
    public static final CSegmentCompanion Companion = new CSegmentCompanion();
    public final g_2 createDate;
    public final CLatLng endLatLng;
    public final CLatLng startLatLng;

    public static final class CSegmentCompanion {
        public final di.b_2<CSegment> serializer() {
            return CSegmentSerializer.instance;
        }
    }

    public static final class CSegmentSerializer implements b0_2 {
        public static final CSegmentSerializer instance;
        public static final c1_2 descriptor;

        static {
            CSegmentSerializer cSegmentSerializer = new CSegmentSerializer();
            instance = cSegmentSerializer;
            c1_2 pluginDescriptor = new c1_2("com.quanoria.android.apps.gps.tape.measure.model.data.CSegment", instance, 3);
            pluginDescriptor.m("start_lat_lng", false);
            pluginDescriptor.m("end_lat_lng", false);
            pluginDescriptor.m("create_date", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            // Both points use the same CLatLng serializer, so each nested point must carry both
            // latitude and longitude.
            return new di.b_2[]{CLatLng.CLatLngSerializer.instance, CLatLng.CLatLngSerializer.instance, ci.d_2.a};
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            int updated;
            i_2.f(decoder, "decoder");
            c1_2 desc = descriptor;
            gi.a_2 composite = decoder.c_5(desc);
            composite.D();
            int seen = 0;
            boolean reading = true;
            CLatLng startLatLng = null;
            CLatLng endLatLng = null;
            g_2 createDate = null;
            while (reading) {
                int index = composite.g0(desc);
                if (index == -1) {
                    reading = false;
                    // The continue skips the seen = updated assignment below. Without it, updated
                    // would not be definitely assigned on this path, and the code would not
                    // compile.
                    continue;
                } else if (index == 0) {
                    startLatLng = composite.W(desc, 0, CLatLng.CLatLngSerializer.instance, startLatLng);
                    updated = seen | 1;
                } else if (index == 1) {
                    endLatLng = composite.W(desc, 1, CLatLng.CLatLngSerializer.instance, endLatLng);
                    updated = seen | 2;
                } else if (index == 2) {
                    createDate = composite.W(desc, 2, ci.d_2.a, createDate);
                    updated = seen | 4;
                } else {
                    // Any index other than -1, 0, 1 or 2 throws di.n_2.
                    throw new di.n_2(index);
                }
                // Reached only after one of the three field branches, each of which sets updated.
                seen = updated;
            }
            composite.b(desc);
            return new CSegment(seen, startLatLng, endLatLng, createDate);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            CSegment cSegment = (CSegment) obj;
            i_2.f(encoder, "encoder");
            i_2.f(cSegment, "value");
            c1_2 desc = descriptor;
            gi.b_2 composite = encoder.c(desc);
            CSegmentCompanion companion = CSegment.Companion;
            CLatLng.CLatLngSerializer cLatLngSerializer = CLatLng.CLatLngSerializer.instance;
            // Fields are written in descriptor order: start, end, then create date.
            composite.R(desc, 0, cLatLngSerializer, cSegment.startLatLng);
            composite.R(desc, 1, cLatLngSerializer, cSegment.endLatLng);
            composite.R(desc, 2, ci.d_2.a, cSegment.createDate);
            composite.b(desc);
        }

        @Override
        public final void c() {
        }
    }

    public CSegment(CLatLng startLatLng, CLatLng endLatLng, g_2 createDate) {
        i_2.f(createDate, "createDate");
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.createDate = createDate;
    }

    /**
     * Decode-only constructor. Bits are 1 start, 2 end, 4 create_date. For example, seen = 3 (no
     * date) gives 3 & 7 = 3, which is not 7, so it is rejected.
     */
    public CSegment(int seen, CLatLng startLatLng, CLatLng endLatLng, g_2 createDate) {
        if (7 != (seen & 7)) {
            bc.v_2.j0(seen, 7, CSegmentSerializer.descriptor);
            throw null;
        }
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.createDate = createDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CSegment)) {
            return false;
        }
        CSegment cSegment = (CSegment) obj;
        return i_2.a(this.startLatLng, cSegment.startLatLng) && i_2.a(this.endLatLng, cSegment.endLatLng) && i_2.a(this.createDate, cSegment.createDate);
    }

    @Override
    public final int hashCode() {
        return this.createDate.hashCode() + ((this.endLatLng.hashCode() + (this.startLatLng.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CSegment(startLatLng=" + this.startLatLng + ", endLatLng=" + this.endLatLng + ", createDate=" + this.createDate + ")";
    }
}

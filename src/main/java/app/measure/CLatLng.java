package app.measure;

import hi.b0_2;
import hi.c1_2;

import ih.i_2;

/**
 * Serializable coordinate pair. No range is enforced, so any double, NaN included, is accepted.
 */
@di.i_2
public final class CLatLng {
    public static final CLatLngCompanion Companion = new CLatLngCompanion();
    public final double latitude;
    public final double longitude;

    public static final class CLatLngCompanion {
        public final di.b_2<CLatLng> serializer() {
            return CLatLngSerializer.instance;
        }
    }

    public static final class CLatLngSerializer implements b0_2 {
        public static final CLatLngSerializer instance;
        public static final c1_2 descriptor;

        static {
            CLatLngSerializer cLatLngSerializer = new CLatLngSerializer();
            instance = cLatLngSerializer;
            c1_2 pluginDescriptor = new c1_2("com.quanoria.android.apps.gps.tape.measure.model.data.CLatLng", instance, 2);
            pluginDescriptor.m("latitude", false);
            pluginDescriptor.m("longitude", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            // One hi.t_2.a instance serves both fields. Its position must match the descriptor: 0
            // is latitude, 1 is longitude.
            di.b_2 doubleSerializer = hi.t_2.a;
            return new di.b_2[]{doubleSerializer, doubleSerializer};
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            i_2.f(decoder, "decoder");
            c1_2 desc = descriptor;
            gi.a_2 composite = decoder.c_5(desc);
            composite.D();
            int seen = 0;
            // The 0.0 starting values never reach an instance, because the constructor requires
            // both bits to be set.
            double latitude = 0.0d;
            double longitude = 0.0d;
            boolean reading = true;
            while (reading) {
                int index = composite.g0(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    latitude = composite.r(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    longitude = composite.r(desc, 1);
                    // Bit 2 marks longitude. Only seen == 3 (both fields read) passes the
                    // constructor check.
                    seen |= 2;
                } else {
                    throw new di.n_2(index);
                }
            }
            composite.b(desc);
            return new CLatLng(seen, latitude, longitude);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            CLatLng cLatLng = (CLatLng) obj;
            i_2.f(encoder, "encoder");
            i_2.f(cLatLng, "value");
            c1_2 desc = descriptor;
            gi.b_2 composite = encoder.c(desc);
            // Written in index order, latitude first, to match the descriptor.
            composite.l0(desc, 0, cLatLng.latitude);
            composite.l0(desc, 1, cLatLng.longitude);
            composite.b(desc);
        }

        @Override
        public final void c() {
        }
    }

    public CLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Decode-only constructor. For example, seen = 2 (longitude only) gives 2 & 3 = 2, which is
     * not 3, so it is rejected before any field is assigned.
     */
    public CLatLng(int seen, double latitude, double longitude) {
        if (3 != (seen & 3)) {
            bc.v_2.j0(seen, 3, CLatLngSerializer.descriptor);
            throw null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CLatLng)) {
            return false;
        }
        CLatLng cLatLng = (CLatLng) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Double.compare(this.latitude, cLatLng.latitude) == 0 && Double.compare(this.longitude, cLatLng.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode is consistent with that comparison, so equal values always hash alike.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "CLatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}

package app.measure;

import bi.g_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;

import ih.i_2;

/**
 * Serializable measurement record. name may be null; the other three fields are always written.
 */
@di.i_2
public final class CMeasurement {
    public static final CMeasurementCompanion Companion = new CMeasurementCompanion();
    public final g_2 createDate;
    public final g_2 editDate;
    public final String name;
    public final String segmentsId;

    public static final class CMeasurementCompanion {
        public final di.b_2<CMeasurement> serializer() {
            return CMeasurementSerializer.instance;
        }
    }

    public static final class CMeasurementSerializer implements b0_2 {
        public static final CMeasurementSerializer instance;
        public static final c1_2 descriptor;

        static {
            CMeasurementSerializer cMeasurementSerializer = new CMeasurementSerializer();
            instance = cMeasurementSerializer;
            c1_2 pluginDescriptor = new c1_2("com.quanoria.android.apps.gps.tape.measure.model.data.CMeasurement", instance, 4);
            pluginDescriptor.m("name", false);
            pluginDescriptor.m("create_date", false);
            pluginDescriptor.m("edit_date", false);
            pluginDescriptor.m("segments_id", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            // Only index 0 uses the wrapped serializer ei.a_2.b(n1_2.a). The dates share ci.d_2.a,
            // and segments_id uses the bare n1_2.a.
            return new di.b_2[]{ei.a_2.b(n1_2.a), ci.d_2.a, ci.d_2.a, n1_2.a};
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            i_2.f(decoder, "decoder");
            c1_2 desc = descriptor;
            gi.a_2 composite = decoder.c_5(desc);
            composite.D();
            String name = null;
            g_2 createDate = null;
            g_2 editDate = null;
            String segmentsId = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = composite.g0(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // name is read with p, unlike the dates, which use W, and segments_id, which
                    // uses P. The encoder mirrors this with a0 and w.
                    name = (String) composite.p(desc, 0, n1_2.a, name);
                    seen |= 1;
                } else if (index == 1) {
                    createDate = composite.W(desc, 1, ci.d_2.a, createDate);
                    seen |= 2;
                } else if (index == 2) {
                    editDate = composite.W(desc, 2, ci.d_2.a, editDate);
                    seen |= 4;
                } else if (index == 3) {
                    // segments_id is read as a primitive field, so it needs no serializer
                    // argument.
                    segmentsId = composite.P(desc, 3);
                    // Bits are 1 name, 2 create_date, 4 edit_date, 8 segments_id.
                    seen |= 8;
                } else {
                    throw new di.n_2(index);
                }
            }
            composite.b(desc);
            return new CMeasurement(seen, name, createDate, editDate, segmentsId);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            CMeasurement cMeasurement = (CMeasurement) obj;
            i_2.f(encoder, "encoder");
            i_2.f(cMeasurement, "value");
            c1_2 desc = descriptor;
            gi.b_2 composite = encoder.c(desc);
            CMeasurementCompanion companion = CMeasurement.Companion;
            composite.a0(desc, 0, n1_2.a, cMeasurement.name);
            ci.d_2 instantSerializer = ci.d_2.a;
            composite.R(desc, 1, instantSerializer, cMeasurement.createDate);
            composite.R(desc, 2, instantSerializer, cMeasurement.editDate);
            // Written last to keep index 3 in descriptor order.
            composite.w(desc, 3, cMeasurement.segmentsId);
            composite.b(desc);
        }

        @Override
        public final void c() {
        }
    }

    public CMeasurement(String name, g_2 createDate, g_2 editDate, String segmentsId) {
        i_2.f(createDate, "createDate");
        i_2.f(editDate, "editDate");
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.segmentsId = segmentsId;
    }

    /**
     * Decode-only constructor that requires all four bits. Bit 1 is required too, so a missing
     * name key is rejected even though the field itself may hold null. For example, name absent
     * gives seen = 14, and 14 & 15 = 14, which is not 15.
     */
    public CMeasurement(int seen, String name, g_2 createDate, g_2 editDate, String segmentsId) {
        if (15 != (seen & 15)) {
            bc.v_2.j0(seen, 15, CMeasurementSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.segmentsId = segmentsId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CMeasurement)) {
            return false;
        }
        CMeasurement cMeasurement = (CMeasurement) obj;
        return i_2.a(this.name, cMeasurement.name) && i_2.a(this.createDate, cMeasurement.createDate) && i_2.a(this.editDate, cMeasurement.editDate) && i_2.a(this.segmentsId, cMeasurement.segmentsId);
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // A null name hashes as 0. The rest follows the usual 31-multiplier chain: name,
        // createDate, editDate, segmentsId.
        return this.segmentsId.hashCode() + ((this.editDate.hashCode() + ((this.createDate.hashCode() + ((name == null ? 0 : name.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CMeasurement(name=" + this.name + ", createDate=" + this.createDate + ", editDate=" + this.editDate + ", segmentsId=" + this.segmentsId + ")";
    }
}

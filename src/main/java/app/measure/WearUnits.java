package app.measure;

import app.location.DistanceUnit;

import hi.b0_2;
import hi.c1_2;
import hi.l0_2;

import ih.i_2;

import java.util.Set;

/**
 * Serializable pair of distance unit types and unit mode. Both fields are required on decode.
 */
@di.i_2
public final class WearUnits {
    public static final WearUnitsCompanion Companion = new WearUnitsCompanion();
    public static final di.b_2<Object>[] childSerializers;
    public final Set<DistanceUnit> distanceUnitTypes;
    public final UnitMode unitMode;

    public static final class WearUnitsCompanion {
        public final di.b_2<WearUnits> serializer() {
            return WearUnitsSerializer.instance;
        }
    }

    /**
     * The cast stores the caller's set itself, not a copy. Later changes to that set show through
     * equals and hashCode.
     */
    public WearUnits(Set<? extends DistanceUnit> distanceUnitTypes, UnitMode unitMode) {
        i_2.f(distanceUnitTypes, "distanceUnitTypes");
        i_2.f(unitMode, "unitMode");
        this.distanceUnitTypes = (Set<DistanceUnit>) distanceUnitTypes;
        this.unitMode = unitMode;
    }

    static {
        // Index 0 must serialize distance_unit_types and index 1 unit_mode, matching the
        // descriptor order.
        di.b_2[] serializers = new di.b_2[2];
        DistanceUnit[] values = DistanceUnit.values();
        i_2.f(values, "values");
        // The serial names are fixed strings, not taken from the Java class names, so renaming the
        // enums does not change the encoded form.
        hi.x_2 distanceUnitSerializer = new hi.x_2<>("com.quanoria.android.apps.location.lib.android.models.MDistanceType", values);
        // The enum serializer is wrapped in l0_2 because field 0 is a set of units, not a single
        // one.
        serializers[0] = new l0_2<>(distanceUnitSerializer);
        UnitMode[] unitModes = UnitMode.values();
        i_2.f(unitModes, "values");
        serializers[1] = new hi.x_2<>("com.quanoria.android.apps.gps.tape.measure.model.data.UnitMode", unitModes);
        childSerializers = serializers;
    }

    /**
     * Decode-only constructor. Bit 1 marks distance_unit_types and bit 2 marks unit_mode. For
     * example, seen = 1 gives 1 & 3 = 1, which is not 3, so it is rejected.
     */
    public WearUnits(int seen, Set set, UnitMode unitMode) {
        if (3 != (seen & 3)) {
            bc.v_2.j0(seen, 3, WearUnitsSerializer.descriptor);
            // If j0 returns, throw null raises a NullPointerException, so no instance is ever
            // built with a missing field.
            throw null;
        }
        this.distanceUnitTypes = set;
        this.unitMode = unitMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WearUnits)) {
            return false;
        }
        WearUnits wearUnits = (WearUnits) obj;
        return i_2.a(this.distanceUnitTypes, wearUnits.distanceUnitTypes) && this.unitMode == wearUnits.unitMode;
    }

    @Override
    public final int hashCode() {
        // Enum hashCode is identity-based, so this value can differ between runs and should not be
        // stored.
        return this.unitMode.hashCode() + (this.distanceUnitTypes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WearUnits(distanceUnitTypes=" + this.distanceUnitTypes + ", unitMode=" + this.unitMode + ")";
    }

    public static final class WearUnitsSerializer implements b0_2 {
        public static final WearUnitsSerializer instance;
        public static final c1_2 descriptor;

        static {
            WearUnitsSerializer wearUnitsSerializer = new WearUnitsSerializer();
            instance = wearUnitsSerializer;
            c1_2 pluginDescriptor = new c1_2("com.quanoria.android.apps.gps.tape.measure.model.data.WearUnits", instance, 2);
            pluginDescriptor.m("distance_unit_types", false);
            pluginDescriptor.m("unit_mode", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final di.b_2<?>[] b() {
            di.b_2<Object>[] serializers = WearUnits.childSerializers;
            return new di.b_2[]{serializers[0], serializers[1]};
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            int updated;
            i_2.f(decoder, "decoder");
            c1_2 desc = descriptor;
            gi.a_2 composite = decoder.c_5(desc);
            di.b_2<Object>[] serializers = WearUnits.childSerializers;
            composite.D();
            int seen = 0;
            Set set = null;
            UnitMode unitMode = null;
            boolean reading = true;
            while (reading) {
                // An index of -1 ends the loop. Any index other than -1, 0 or 1 throws di.n_2.
                int index = composite.g0(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // If the field appears twice, the variable keeps whatever the last call
                    // returns, and the bit is set either way.
                    set = (Set) composite.W(desc, 0, serializers[0], set);
                    updated = seen | 1;
                    seen = updated;
                } else if (index == 1) {
                    unitMode = (UnitMode) composite.W(desc, 1, serializers[1], unitMode);
                    updated = seen | 2;
                    seen = updated;
                } else {
                    throw new di.n_2(index);
                }
            }
            composite.b(desc);
            return new WearUnits(seen, set, unitMode);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            WearUnits wearUnits = (WearUnits) obj;
            i_2.f(encoder, "encoder");
            i_2.f(wearUnits, "value");
            c1_2 desc = descriptor;
            gi.b_2 composite = encoder.c(desc);
            di.b_2<Object>[] serializers = WearUnits.childSerializers;
            // Fields are written in descriptor index order.
            composite.R(desc, 0, serializers[0], wearUnits.distanceUnitTypes);
            composite.R(desc, 1, serializers[1], wearUnits.unitMode);
            composite.b(desc);
        }

        @Override
        public final void c() {
        }
    }
}

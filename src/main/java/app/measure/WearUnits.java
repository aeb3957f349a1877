/*
 * Pairs a set of DistanceUnit values with a UnitMode and supplies a kotlinx.serialization
 * serializer for the pair. A static block builds the two child serializers once: a
 * LinkedHashSetSerializer over an EnumSerializer for the units, and an EnumSerializer for the
 * mode. WearUnitsSerializer reads these from the shared childSerializers array when describing,
 * encoding and decoding. The elements are named distance_unit_types and unit_mode at indexes 0 and
 * 1. deserialize records both in a bitmask, and the mask constructor rejects input that lacks
 * either one.
 */
package app.measure;

import app.location.DistanceUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.Set;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class WearUnits {
    public static final WearUnitsCompanion Companion = new WearUnitsCompanion();
    /**
     * A static shortcut that returns the same serializer as Companion.serializer().
     */
    public static KSerializer<WearUnits> serializer() { return Companion.serializer(); }
    /**
     * Index 0 serializes the unit set and index 1 the mode. The array is filled once in the static
     * block and only read afterwards.
     */
    public static final KSerializer<Object>[] childSerializers;
    public final Set<DistanceUnit> distanceUnitTypes;
    public final UnitMode unitMode;

    public static final class WearUnitsCompanion {
        public final KSerializer<WearUnits> serializer() {
            return WearUnitsSerializer.instance;
        }
    }

    /**
     * Both arguments must be non-null. The set reference is stored as passed, with no copy, so
     * later changes to a mutable set show through this object.
     */
    public WearUnits(Set<? extends DistanceUnit> distanceUnitTypes, UnitMode unitMode) {
        Intrinsics.checkNotNullParameter(distanceUnitTypes, "distanceUnitTypes");
        Intrinsics.checkNotNullParameter(unitMode, "unitMode");
        this.distanceUnitTypes = (Set<DistanceUnit>) distanceUnitTypes;
        this.unitMode = unitMode;
    }

    static {
        KSerializer[] serializers = new KSerializer[2];
        // The EnumSerializer receives every DistanceUnit constant from values(), so only those
        // constants can be encoded or decoded.
        DistanceUnit[] values = DistanceUnit.values();
        Intrinsics.checkNotNullParameter(values, "values");
        // The serial name is a fixed string, so renaming the DistanceUnit class does not change
        // the descriptor name.
        EnumSerializer distanceUnitSerializer = new EnumSerializer<>("com.quanoria.android.apps.location.lib.android.models.MDistanceType", values);
        // Decoding produces a LinkedHashSet, so the units keep the order in which they appear in
        // the input.
        serializers[0] = new LinkedHashSetSerializer<>(distanceUnitSerializer);
        UnitMode[] unitModes = UnitMode.values();
        Intrinsics.checkNotNullParameter(unitModes, "values");
        // The mode's EnumSerializer is built the same way from all UnitMode constants.
        serializers[1] = new EnumSerializer<>("com.quanoria.android.apps.gps.tape.measure.model.data.UnitMode", unitModes);
        childSerializers = serializers;
    }

    /**
     * Used by deserialize: for example, seen 2 (only unit_mode) gives 2 & 3 = 2, not 3, so
     * throwMissingFieldException reports distance_unit_types as missing.
     */
    public WearUnits(int seen, Set set, UnitMode unitMode) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, WearUnitsSerializer.descriptor);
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
        // Set equality compares contents, so the order of units does not matter. unitMode uses ==,
        // which is exact for enum constants.
        return Intrinsics.areEqual(this.distanceUnitTypes, wearUnits.distanceUnitTypes) && this.unitMode == wearUnits.unitMode;
    }

    @Override
    public final int hashCode() {
        // The unit-set hash times 31, plus the mode hash. Enum hashCode is identity-based, so the
        // value can differ from one JVM run to the next.
        return this.unitMode.hashCode() + (this.distanceUnitTypes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WearUnits(distanceUnitTypes=" + this.distanceUnitTypes + ", unitMode=" + this.unitMode + ")";
    }

    public static final class WearUnitsSerializer implements GeneratedSerializer {
        public static final WearUnitsSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            WearUnitsSerializer wearUnitsSerializer = new WearUnitsSerializer();
            instance = wearUnitsSerializer;
            // 2 is the element count, matching the two entries of WearUnits.childSerializers.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.gps.tape.measure.model.data.WearUnits", instance, 2);
            pluginDescriptor.addElement("distance_unit_types", false);
            pluginDescriptor.addElement("unit_mode", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer<Object>[] serializers = WearUnits.childSerializers;
            // Returns a fresh array on each call, so callers cannot replace entries in the shared
            // static array.
            return new KSerializer[]{serializers[0], serializers[1]};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            int updated;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            // Decoding reads the same serializer array as encoding, so each index is handled by
            // the serializer that wrote it.
            KSerializer<Object>[] serializers = WearUnits.childSerializers;
            composite.decodeSequentially();
            int seen = 0;
            Set set = null;
            UnitMode unitMode = null;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Index 0 decodes through the LinkedHashSetSerializer and is cast without a
                    // check to a raw Set.
                    set = (Set) composite.decodeSerializableElement(desc, 0, serializers[0], set);
                    updated = seen | 1;
                    seen = updated;
                } else if (index == 1) {
                    unitMode = (UnitMode) composite.decodeSerializableElement(desc, 1, serializers[1], unitMode);
                    updated = seen | 2;
                    seen = updated;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            return new WearUnits(seen, set, unitMode);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            WearUnits wearUnits = (WearUnits) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(wearUnits, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            KSerializer<Object>[] serializers = WearUnits.childSerializers;
            // Encodes the unit set and then the mode, in index order.
            composite.encodeSerializableElement(desc, 0, serializers[0], wearUnits.distanceUnitTypes);
            composite.encodeSerializableElement(desc, 1, serializers[1], wearUnits.unitMode);
            composite.endStructure(desc);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return new KSerializer[0];
        }
    }
}

/*
 * Models a saved measurement: an optional name, creation and edit Instants, and a required string
 * that refers to its segments, together with a kotlinx.serialization serializer. The descriptor
 * fixes the serial names name, create_date, edit_date and segments_id at indexes 0 to 3. serialize
 * writes them in that order, sending name through a nullable String serializer and both dates
 * through InstantIso8601Serializer. deserialize reads the elements in any order and records each
 * one in a bitmask. It then hands the mask to the five-argument constructor, which demands all
 * four keys even though the name value itself may be null.
 */
package app.measure;

import kotlinx.datetime.Instant;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class CMeasurement {
    public static final CMeasurementCompanion Companion = new CMeasurementCompanion();
    public final Instant createDate;
    public final Instant editDate;
    public final String name;
    public final String segmentsId;

    public static final class CMeasurementCompanion {
        /**
         * Returns the single shared serializer.
         */
        public final kotlinx.serialization.KSerializer<CMeasurement> serializer() {
            return CMeasurementSerializer.instance;
        }
    }

    public static final class CMeasurementSerializer implements GeneratedSerializer {
        public static final CMeasurementSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CMeasurementSerializer cMeasurementSerializer = new CMeasurementSerializer();
            instance = cMeasurementSerializer;
            // 4 is the element count. The snake_case serial names are fixed strings, so renaming a
            // Java field leaves the encoded keys unchanged, and editing these strings changes the
            // stored format.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.gps.tape.measure.model.data.CMeasurement", instance, 4);
            pluginDescriptor.addElement("name", false);
            pluginDescriptor.addElement("create_date", false);
            pluginDescriptor.addElement("edit_date", false);
            pluginDescriptor.addElement("segments_id", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // The order matches the descriptor indexes: a nullable String for name, the Instant
            // serializer for both dates, and a plain String for segmentsId.
            return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            // Each local starts as null and is passed back as the previous value on its own decode
            // call.
            String name = null;
            Instant createDate = null;
            Instant editDate = null;
            String segmentsId = null;
            boolean reading = true;
            // The bits in seen: 1 name, 2 createDate, 4 editDate, 8 segmentsId; a complete record
            // gives 15.
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // An explicit null name still sets bit 1, so only a name key that is absent
                    // fails the completeness check.
                    name = (String) composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
                    seen |= 1;
                } else if (index == 1) {
                    createDate = composite.decodeSerializableElement(desc, 1, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, createDate);
                    seen |= 2;
                } else if (index == 2) {
                    editDate = composite.decodeSerializableElement(desc, 2, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, editDate);
                    seen |= 4;
                } else if (index == 3) {
                    // segmentsId is read as a non-nullable String, unlike name.
                    segmentsId = composite.decodeStringElement(desc, 3);
                    seen |= 8;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            return new CMeasurement(seen, name, createDate, editDate, segmentsId);
        }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
            CMeasurement cMeasurement = (CMeasurement) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cMeasurement, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(desc);
            CMeasurementCompanion companion = CMeasurement.Companion;
            // The nullable variant is used because name is the only field that may be null.
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, cMeasurement.name);
            // One ISO-8601 Instant serializer writes both dates, createDate first.
            kotlinx.datetime.serializers.InstantIso8601Serializer instantSerializer = kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
            composite.encodeSerializableElement(desc, 1, instantSerializer, cMeasurement.createDate);
            composite.encodeSerializableElement(desc, 2, instantSerializer, cMeasurement.editDate);
            composite.encodeStringElement(desc, 3, cMeasurement.segmentsId);
            composite.endStructure(desc);
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }
    }

    /**
     * Both dates are checked for null through checkNotNullParameter; name may be null.
     */
    public CMeasurement(String name, Instant createDate, Instant editDate, String segmentsId) {
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(editDate, "editDate");
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.segmentsId = segmentsId;
    }

    /**
     * Deserialization constructor: seen & 15 must be 15. For example, a record without edit_date
     * gives seen 1+2+8 = 11, which is not 15, so throwMissingFieldException reports the missing
     * element.
     */
    public CMeasurement(int seen, String name, Instant createDate, Instant editDate, String segmentsId) {
        if (15 != (seen & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, CMeasurementSerializer.descriptor);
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
        // areEqual compares null-safely, so two measurements with null names are equal when the
        // other three fields match.
        return Intrinsics.areEqual(this.name, cMeasurement.name) && Intrinsics.areEqual(this.createDate, cMeasurement.createDate) && Intrinsics.areEqual(this.editDate, cMeasurement.editDate) && Intrinsics.areEqual(this.segmentsId, cMeasurement.segmentsId);
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // A null name contributes 0. The result is ((nameHash·31 + createDate)·31 + editDate)·31 +
        // segmentsId, following the field order used in equals.
        return this.segmentsId.hashCode() + ((this.editDate.hashCode() + ((this.createDate.hashCode() + ((name == null ? 0 : name.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CMeasurement(name=" + this.name + ", createDate=" + this.createDate + ", editDate=" + this.editDate + ", segmentsId=" + this.segmentsId + ")";
    }
}

/*
 * Represents one measured segment: a start CLatLng, an end CLatLng and the Instant it was created,
 * together with a kotlinx.serialization serializer. The serializer delegates both endpoints to
 * CLatLng's shared serializer. A segment is therefore encoded as a structure with two nested
 * latitude/longitude structures and an ISO-8601 date, under start_lat_lng, end_lat_lng and
 * create_date. deserialize gathers a bitmask of the elements it received, and the mask constructor
 * refuses the object unless all three arrived. equals and hashCode rely on CLatLng's own equals
 * and hashCode for the endpoints.
 */
package app.measure;

import kotlinx.datetime.Instant;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class CSegment {
    public static final CSegmentCompanion Companion = new CSegmentCompanion();
    public final Instant createDate;
    public final CLatLng endLatLng;
    public final CLatLng startLatLng;

    public static final class CSegmentCompanion {
        /**
         * Returns the single shared serializer.
         */
        public final kotlinx.serialization.KSerializer<CSegment> serializer() {
            return CSegmentSerializer.instance;
        }
    }

    public static final class CSegmentSerializer implements GeneratedSerializer {
        public static final CSegmentSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CSegmentSerializer cSegmentSerializer = new CSegmentSerializer();
            instance = cSegmentSerializer;
            // 3 is the element count. Endpoint indexes 0 and 1 and date index 2 must match the
            // branches in deserialize and serialize.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.gps.tape.measure.model.data.CSegment", instance, 3);
            pluginDescriptor.addElement("start_lat_lng", false);
            pluginDescriptor.addElement("end_lat_lng", false);
            pluginDescriptor.addElement("create_date", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // Reusing the CLatLng serializer means each nested endpoint must contain both latitude
            // and longitude, or the nested decode fails.
            return new kotlinx.serialization.KSerializer[]{CLatLng.CLatLngSerializer.instance, CLatLng.CLatLngSerializer.instance, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE};
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            int updated;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            // The bits in seen: 1 start, 2 end, 4 createDate; a complete input gives 7.
            int seen = 0;
            boolean reading = true;
            CLatLng startLatLng = null;
            CLatLng endLatLng = null;
            Instant createDate = null;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                    // continue skips the shared seen = updated below, because updated has no value
                    // on this path.
                    continue;
                } else if (index == 0) {
                    // The nested CLatLng decode runs its own completeness check before this branch
                    // records bit 1.
                    startLatLng = composite.decodeSerializableElement(desc, 0, CLatLng.CLatLngSerializer.instance, startLatLng);
                    updated = seen | 1;
                } else if (index == 1) {
                    endLatLng = composite.decodeSerializableElement(desc, 1, CLatLng.CLatLngSerializer.instance, endLatLng);
                    updated = seen | 2;
                } else if (index == 2) {
                    createDate = composite.decodeSerializableElement(desc, 2, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, createDate);
                    updated = seen | 4;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // Each branch puts its new mask in updated, and this one assignment applies it.
                seen = updated;
            }
            composite.endStructure(desc);
            return new CSegment(seen, startLatLng, endLatLng, createDate);
        }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
            CSegment cSegment = (CSegment) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cSegment, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(desc);
            CSegmentCompanion companion = CSegment.Companion;
            // One CLatLng serializer instance encodes both endpoints, start before end.
            CLatLng.CLatLngSerializer cLatLngSerializer = CLatLng.CLatLngSerializer.instance;
            composite.encodeSerializableElement(desc, 0, cLatLngSerializer, cSegment.startLatLng);
            composite.encodeSerializableElement(desc, 1, cLatLngSerializer, cSegment.endLatLng);
            composite.encodeSerializableElement(desc, 2, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, cSegment.createDate);
            composite.endStructure(desc);
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }
    }

    /**
     * Only createDate is checked for null here.
     */
    public CSegment(CLatLng startLatLng, CLatLng endLatLng, Instant createDate) {
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.createDate = createDate;
    }

    /**
     * Deserialization constructor: for example, seen 3 (no create_date) gives 3 & 7 = 3, not 7, so
     * throwMissingFieldException reports the missing element.
     */
    public CSegment(int seen, CLatLng startLatLng, CLatLng endLatLng, Instant createDate) {
        if (7 != (seen & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, CSegmentSerializer.descriptor);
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
        // The endpoints compare through CLatLng.equals, so each coordinate is matched with
        // Double.compare.
        return Intrinsics.areEqual(this.startLatLng, cSegment.startLatLng) && Intrinsics.areEqual(this.endLatLng, cSegment.endLatLng) && Intrinsics.areEqual(this.createDate, cSegment.createDate);
    }

    @Override
    public final int hashCode() {
        // Combines start, end and createDate with multiplier 31, in the same order as equals.
        return this.createDate.hashCode() + ((this.endLatLng.hashCode() + (this.startLatLng.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CSegment(startLatLng=" + this.startLatLng + ", endLatLng=" + this.endLatLng + ", createDate=" + this.createDate + ")";
    }
}

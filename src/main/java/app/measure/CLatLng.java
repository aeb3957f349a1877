/*
 * Holds one latitude/longitude pair as two doubles and carries its own kotlinx.serialization
 * serializer. The companion hands out the single shared CLatLngSerializer. Its descriptor fixes
 * latitude at element index 0 and longitude at index 1. serialize writes both in that order.
 * deserialize accepts them in any order, builds a bitmask of the elements it saw and passes it to
 * the mask constructor, which rejects the object unless both were present. equals, hashCode and
 * toString all cover both coordinates.
 */
package app.measure;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class CLatLng {
    public static final CLatLngCompanion Companion = new CLatLngCompanion();
    public final double latitude;
    public final double longitude;

    public static final class CLatLngCompanion {
        /**
         * Always returns the same static serializer instance, so every caller shares one
         * descriptor.
         */
        public final kotlinx.serialization.KSerializer<CLatLng> serializer() {
            return CLatLngSerializer.instance;
        }
    }

    /**
     * The element indexes used in deserialize and serialize (0 latitude, 1 longitude) must stay in
     * step with the addElement order in the static block below.
     */
    public static final class CLatLngSerializer implements GeneratedSerializer {
        public static final CLatLngSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CLatLngSerializer cLatLngSerializer = new CLatLngSerializer();
            // instance is assigned before the descriptor is built because the descriptor
            // constructor takes the serializer itself as an argument.
            instance = cLatLngSerializer;
            // 2 is the element count; both elements are added as non-optional, so input missing
            // either one fails in the mask constructor.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.gps.tape.measure.model.data.CLatLng", instance, 2);
            pluginDescriptor.addElement("latitude", false);
            pluginDescriptor.addElement("longitude", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // One DoubleSerializer instance serves both elements, listed in index order.
            kotlinx.serialization.KSerializer doubleSerializer = kotlinx.serialization.internal.DoubleSerializer.INSTANCE;
            return new kotlinx.serialization.KSerializer[]{doubleSerializer, doubleSerializer};
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            // seen gets one bit per decoded element: 1 for latitude, 2 for longitude, so a
            // complete input leaves 3.
            int seen = 0;
            double latitude = 0.0d;
            double longitude = 0.0d;
            boolean reading = true;
            while (reading) {
                // -1 signals that the structure has no more elements; any index other than -1, 0
                // or 1 throws UnknownFieldException.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    latitude = composite.decodeDoubleElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    longitude = composite.decodeDoubleElement(desc, 1);
                    seen |= 2;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built, so a missing-field error is
            // raised only after the decoder has finished this structure.
            composite.endStructure(desc);
            return new CLatLng(seen, latitude, longitude);
        }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
            // obj must be a CLatLng, or the cast throws ClassCastException before any output is
            // written.
            CLatLng cLatLng = (CLatLng) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cLatLng, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(desc);
            composite.encodeDoubleElement(desc, 0, cLatLng.latitude);
            composite.encodeDoubleElement(desc, 1, cLatLng.longitude);
            composite.endStructure(desc);
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }
    }

    /**
     * Stores the coordinates as given, with no range check, so values beyond ±90 or ±180 are kept
     * unchanged.
     */
    public CLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Used by deserialize: seen & 3 must equal 3. For example, seen 1 (latitude only) gives 1 ≠ 3,
     * and throwMissingFieldException reports the missing element by using the descriptor.
     */
    public CLatLng(int seen, double latitude, double longitude) {
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, CLatLngSerializer.descriptor);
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
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.latitude, cLatLng.latitude) == 0 && Double.compare(this.longitude, cLatLng.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals: the latitude hash times 31, plus the
        // longitude hash.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "CLatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}

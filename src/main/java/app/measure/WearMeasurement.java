/*
 * A kotlinx.serialization model holding an id and a list of CSegment values. $serializer describes
 * it as a structure with two required elements, "id" at index 0 and "segments" at index 1.
 * deserialize reads elements by index and records a bit for each one seen. The constructor then
 * throws a missing-field error unless both bits are set. serialize writes id and then segments,
 * and both Companion.serializer and the static serializer return the single $serializer instance.
 */
package app.measure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

@Serializable
public final class WearMeasurement {

    public static final Companion Companion = new Companion();
    /**
     * Returns the same instance as Companion.serializer.
     */
    public static KSerializer<WearMeasurement> serializer() { return Companion.serializer(); }
    // Serializers of the elements by index; the id has none here as it is written as a plain string.
    public static final KSerializer[] childSerializers = {null, new ArrayListSerializer(CSegment.CSegmentSerializer.instance)};

    public final String id;
    public final List<CSegment> segments;

    // Used by deserialization: seen has a bit set for each element that was read, and both are required.
    public WearMeasurement(int seen, String id, List segments) {
        // For example, if only id was read, seen is 1 and 1 & 3 is not 3, so a
        // MissingFieldException is thrown naming the absent element.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.descriptor);
        }
        this.id = id;
        this.segments = segments;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof WearMeasurement)) return false;

        WearMeasurement that = (WearMeasurement) o;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(segments, that.segments)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are used, since the constructor's seen check requires both elements to
        // have been read.
        int result = id.hashCode();
        result = 31 * result + segments.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "WearMeasurement(" +
                "id=" + id + ", " +
                "segments=" + segments + ")";
    }

    public static final class $serializer implements GeneratedSerializer<WearMeasurement> {

        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The second argument of addElement is isOptional, so false marks both elements as
            // required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.quanoria.android.apps.gps.tape.measure.model.data.WearMeasurement", INSTANCE, 2);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("segments", false);
            descriptor = serialDescriptor;
        }

        @NonNull
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @NonNull
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = WearMeasurement.childSerializers;
            // Slot 0 of the shared array is null, so the id's serializer is supplied here as
            // StringSerializer.
            return new KSerializer[]{StringSerializer.INSTANCE, serializers[1]};
        }

        @NonNull
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public WearMeasurement deserialize(@NonNull Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = WearMeasurement.childSerializers;
            composite.decodeSequentially();
            List segments = null;
            String id = null;
            boolean reading = true;
            int seen = 0;
            // The loop runs until decodeElementIndex returns -1 for the end of the structure.
            // Indices can arrive in any order, and an index other than 0 or 1 throws
            // UnknownFieldException.
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = composite.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // The previous segments value is passed in, so a repeated element is decoded
                    // with the earlier list as its prior value.
                    segments = (List) composite.decodeSerializableElement(serialDescriptor, 1, serializers[1], segments);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure must follow the loop so the decoder finishes the structure before the
            // object is built.
            composite.endStructure(serialDescriptor);
            return new WearMeasurement(seen, id, segments);
        }

        @Override
        public void serialize(@NonNull Encoder encoder, WearMeasurement value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Elements are written by index in the same order the descriptor declares them.
            composite.encodeStringElement(serialDescriptor, 0, value.id);
            composite.encodeSerializableElement(serialDescriptor, 1, WearMeasurement.childSerializers[1], value.segments);
            composite.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<WearMeasurement> serializer() {
            return $serializer.INSTANCE;
        }
    }

}

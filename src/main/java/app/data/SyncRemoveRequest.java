/*
 * Identifies one record to remove by its id string alone. Code builds it with the one-argument
 * constructor. The nested serializer writes the id as element 0, named uuid, and reads it back
 * with a one-bit mask that the masked constructor checks, so input without uuid fails. equals,
 * hashCode and toString all work on that single field.
 */
package app.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Data object contain ARemoveData
 */
@Serializable
public final class SyncRemoveRequest {
    public final String uuid;

    public static final SyncRemoveRequest.SyncRemoveRequestCompanion Companion = new SyncRemoveRequest.SyncRemoveRequestCompanion();

    // Used by the serializer: bit 0 of seen marks the required decoded field
    public SyncRemoveRequest(int seen, String uuid) {
        // Only bit 0 counts. For example, an empty object gives seen = 0, so the check fails and a
        // missing-field exception is thrown.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SyncRemoveRequestSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
    }

    /**
     * No null check: a null uuid is accepted here but fails in hashCode.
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
        // Two requests are equal exactly when their ids are equal, so they act as keys by id in
        // sets and maps.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, aremoveData.uuid);
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only the id, so uuid must be non-null.
        return this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        // Labels the field id.
        return "ARemoveData(id=" + this.uuid + ")";
    }

    public static final class SyncRemoveRequestSerializer implements GeneratedSerializer {
        public static final SyncRemoveRequest.SyncRemoveRequestSerializer INSTANCE = new SyncRemoveRequest.SyncRemoveRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // One plain string serializer for the single element.
            return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE};
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object o) {
            SyncRemoveRequest value = (SyncRemoveRequest) o;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Writes uuid as the only element between beginStructure and endStructure.
            output.encodeStringElement(serialDesc, 0, value.uuid);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            String uuid = null;
            int seen = 0;
            boolean reading = true;

            // Reads until -1; any index other than 0 or -1 throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        uuid = input.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            // Construction goes through the masked constructor, which runs the bit-0 check.
            return new SyncRemoveRequest(seen, uuid);
        }

        static {
            // Declares the single non-optional element uuid.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.cloud.sync.lib.android.data.ARemoveData", INSTANCE, 1);
            serialDesc.addElement("uuid", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncRemoveRequestCompanion {

        public final kotlinx.serialization.KSerializer<SyncRemoveRequest> serializer() {
            // Returns the single serializer instance.
            return SyncRemoveRequest.SyncRemoveRequestSerializer.INSTANCE;
        }
    }
}

/*
 * Holds one record to send: an id, two keys and a string value, each a required, non-nullable
 * string element. Code builds it with the four-argument constructor. The nested serializer writes
 * the four elements in index order and reads them back through a bitmask that the masked
 * constructor checks, so input that lacks any element fails. equals, hashCode and toString cover
 * all four fields.
 */
package app.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Data object contain APostData
 */
@Serializable
public final class SyncPostData {

    /**
     * All four strings are written with encodeStringElement and hashed directly, so none may be
     * null.
     */
    public final String uuid;
    public final String key1;
    public final String key2;
    public final String value;

    public static final SyncPostData.SyncPostDataCompanion Companion = new SyncPostData.SyncPostDataCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all four are required
    public SyncPostData(int seen, String uuid, String key1, String key2, String value) {
        // 0xf keeps four bits. For example, input missing value gives seen = 7, which fails the
        // check and throws a missing-field exception that names the absent element.
        if (15 != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, SyncPostDataSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
    }

    /**
     * Builds an instance in code with no mask and no null checks; a null passed here fails later
     * in hashCode.
     */
    public SyncPostData(String uuid, String key1, String key2, String value) {
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPostData)) {
            return false;
        }

        SyncPostData apostData = (SyncPostData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, apostData.uuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key1, apostData.key1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key2, apostData.key2)) {
            return false;
        }

        return kotlin.jvm.internal.Intrinsics.areEqual(this.value, apostData.value);
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes with multiplier 31 in field order, matching the fields that
        // equals compares.
        int result = uuid.hashCode();
        result = 31 * result + key1.hashCode();
        result = 31 * result + key2.hashCode();
        result = 31 * result + value.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        // Labels uuid as id and value as data.
        return "APostData(id=" + uuid + ", key1=" + key1 + ", key2=" + key2 + ", data=" + value + ")";
    }

    public static final class SyncPostDataSerializer implements GeneratedSerializer {
        public static final SyncPostData.SyncPostDataSerializer INSTANCE = new SyncPostData.SyncPostDataSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // One plain string serializer per element, at indices 0 to 3, matching the descriptor.
            kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            return serializers;
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object o) {
            SyncPostData value = (SyncPostData) o;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // Writes elements in index order; the order of the addElement calls in the static
            // block fixes which name each index gets.
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.uuid);
            output.encodeStringElement(serialDesc, 1, value.key1);
            output.encodeStringElement(serialDesc, 2, value.key2);
            output.encodeStringElement(serialDesc, 3, value.value);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            String uuid = null;
            String key1 = null;
            String key2 = null;
            String value = null;
            // Each decoded element ORs in 1 shifted left by its index, so after uuid, key1, key2
            // and value, seen is 1 + 2 + 4 + 8 = 15.
            int seen = 0;
            boolean reading = true;

            // Loops until decodeElementIndex returns -1; any index above 3 throws
            // UnknownFieldException.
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
                    case 1:
                        key1 = input.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        key2 = input.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        value = input.decodeStringElement(serialDesc, 3);
                        seen |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            // The masked constructor rejects the result unless all four bits were set.
            return new SyncPostData(seen, uuid, key1, key2, value);
        }

        static {
            // Registers uuid, key1, key2 and value at indices 0 to 3, none optional.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.cloud.sync.lib.android.data.APostData", INSTANCE, 4);
            serialDesc.addElement("uuid", false);
            serialDesc.addElement("key1", false);
            serialDesc.addElement("key2", false);
            serialDesc.addElement("value", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPostDataCompanion {

        public final kotlinx.serialization.KSerializer<SyncPostData> serializer() {
            // Returns the single serializer instance.
            return SyncPostData.SyncPostDataSerializer.INSTANCE;
        }
    }
}

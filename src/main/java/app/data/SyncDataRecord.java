/*
 * Holds one synced record: an id, two optional keys, a string value, creation and update instants,
 * and a deleted flag. The nested serializer writes and reads the seven fields in a fixed index
 * order under snake_case names, with instants as ISO-8601 text. Its deserialize method hands a
 * bitmask of seen fields to the masked constructor, which rejects any record that lacks a field.
 * The companion's serializer() returns the shared serializer instance, and equals, hashCode and
 * toString cover all seven fields.
 */
package app.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.datetime.Instant;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Data object contain AGetData
 */
@Serializable
public final class SyncDataRecord {
    /**
     * uuid and value are written as plain strings and hashed directly, so neither may be null;
     * key1 and key2 may be null.
     */
    public final String uuid;
    public final String key1;
    public final String key2;
    public final String value;
    public final Instant createTime;
    public final Instant updateTime;
    public final boolean deleted;

    public static final SyncDataRecordCompanion Companion = new SyncDataRecordCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all seven are required
    public SyncDataRecord(int seen, String uuid, String key1, String key2, String value, Instant createTime, Instant updateTime, boolean deleted) {
        // 0x7f keeps the low seven bits, one per field. For example, a payload without key2 gives
        // seen = 127 - 4 = 123, so the check fails and the library helper throws a missing-field
        // exception built from the descriptor's names.
        if (127 != (seen & 0x7f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, SyncDataRecordSerializer.descriptor);
            throw null;
        }
        this.uuid = uuid;
        this.key1 = key1;
        this.key2 = key2;
        this.value = value;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deleted = deleted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncDataRecord)) {
            return false;
        }

        SyncDataRecord syncDataRecord = (SyncDataRecord) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, syncDataRecord.uuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key1, syncDataRecord.key1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key2, syncDataRecord.key2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, syncDataRecord.value)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.createTime, syncDataRecord.createTime)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.updateTime, syncDataRecord.updateTime)) {
            return false;
        }
        return this.deleted == syncDataRecord.deleted;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier pattern over all fields in declaration order. key1 and key2 add 0
        // when null, which matches equals, since areEqual treats two nulls as equal.
        int result = uuid.hashCode();
        result = 31 * result + (key1 == null ? 0 : key1.hashCode());
        result = 31 * result + (key2 == null ? 0 : key2.hashCode());
        result = 31 * result + value.hashCode();
        result = 31 * result + createTime.hashCode();
        result = 31 * result + updateTime.hashCode();
        result = 31 * result + Boolean.hashCode(deleted);

        return result;
    }

    @Override
    public final String toString() {
        // The printed labels id and data stand for uuid and value.
        return "AGetData(id=" + this.uuid + ", key1=" + this.key1 + ", key2=" + this.key2 + ", data=" + this.value + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", deleted=" + this.deleted + ")";
    }

    /**
     * A single shared instance. getDescriptor, serialize and deserialize all rely on the
     * descriptor built in the static block, whose element indices 0 to 6 must match the indices
     * used below.
     */
    public static final class SyncDataRecordSerializer implements GeneratedSerializer {
        public static final SyncDataRecordSerializer INSTANCE = new SyncDataRecordSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // Slot i holds the serializer for element i. key1 and key2 are wrapped as nullable,
            // and both instants share the ISO-8601 instant serializer.
            kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[7];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = stringSerializer;
            serializers[5] = serializers[4] = kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
            serializers[6] = BooleanSerializer.INSTANCE;
            return serializers;
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object o) {
            SyncDataRecord value = (SyncDataRecord) o;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // Elements are written in index order between beginStructure and endStructure; a null
            // key1 or key2 is written as an explicit null rather than skipped.
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.uuid);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, value.key1);
            output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, value.key2);
            output.encodeStringElement(serialDesc, 3, value.value);
            kotlinx.datetime.serializers.InstantIso8601Serializer timeSerializer = kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
            output.encodeSerializableElement(serialDesc, 4, timeSerializer, value.createTime);
            output.encodeSerializableElement(serialDesc, 5, timeSerializer, value.updateTime);
            output.encodeBooleanElement(serialDesc, 6, value.deleted);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            // Locals start at null or false and change only when their index is decoded. The seen
            // mask, not these defaults, decides whether the result is accepted.
            String uuid = null;
            String key1 = null;
            String key2 = null;
            String value = null;
            Instant createTime = null;
            Instant updateTime = null;
            boolean deleted = false;
            int seen = 0;
            boolean reading = true;

            while (reading) {
                // The decoder reports the next element index in input order, or -1 once the
                // structure is exhausted. Any index above 6 raises UnknownFieldException.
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
                        // The current key1 is passed as the previous value, so a repeated key1
                        // element replaces it.
                        key1 = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, key1);
                        seen |= 2;
                        break;
                    case 2:
                        key2 = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, key2);
                        seen |= 4;
                        break;
                    case 3:
                        value = input.decodeStringElement(serialDesc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        createTime = input.decodeSerializableElement(serialDesc, 4, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, createTime);
                        seen |= 16;
                        break;
                    case 5:
                        updateTime = input.decodeSerializableElement(serialDesc, 5, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, updateTime);
                        seen |= 32;
                        break;
                    case 6:
                        deleted = input.decodeBooleanElement(serialDesc, 6);
                        seen |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            // The structure is closed before construction, so a missing field is detected only
            // after the whole object has been read.
            input.endStructure(serialDesc);
            return new SyncDataRecord(seen, uuid, key1, key2, value, createTime, updateTime, deleted);
        }

        static {
            // Registers seven elements, none optional, so every field must appear in the input,
            // even a nullable key.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.cloud.sync.lib.android.data.AGetData", INSTANCE, 7);
            serialDesc.addElement("uuid", false);
            serialDesc.addElement("key1", false);
            serialDesc.addElement("key2", false);
            serialDesc.addElement("value", false);
            serialDesc.addElement("create_time", false);
            serialDesc.addElement("update_time", false);
            serialDesc.addElement("deleted", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncDataRecordCompanion {

        /**
         * Returns the same serializer instance on every call.
         */
        public final kotlinx.serialization.KSerializer<SyncDataRecord> serializer() {
            return SyncDataRecordSerializer.INSTANCE;
        }
    }
}

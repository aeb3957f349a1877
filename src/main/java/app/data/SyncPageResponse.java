/*
 * Carries one page of query results: an optional link to the next page and the list of records on
 * this page. The nested serializer reads and writes the two elements under the names next and
 * results. One list serializer, kept in the static childSerializers array, is reused for both
 * directions and for the descriptor's child list. Decoding records which elements were seen, and
 * the masked constructor rejects input that lacks either one.
 */
package app.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

/**
 * Response object in case of Pagination
 */
@Serializable
public final class SyncPageResponse {
    /**
     * May be null; hashCode maps null to 0, and areEqual treats two nulls as equal.
     */
    public final String nextLink;
    public final List<SyncDataRecord> dataList;

    public static final SyncPageResponseCompanion Companion = new SyncPageResponseCompanion();
    /**
     * Slot 0 stays null because childSerializers() builds the nullable string serializer itself.
     * Slot 1 decodes each list entry with SyncDataRecord's serializer into an ArrayList.
     */
    public static final kotlinx.serialization.KSerializer<Object>[] childSerializers = new kotlinx.serialization.KSerializer[]{null, new kotlinx.serialization.internal.ArrayListSerializer(SyncDataRecord.SyncDataRecordSerializer.INSTANCE)};

    // Used by the serializer: each bit of seen marks a decoded field, both are required
    public SyncPageResponse(int seen, String nextLink, List dataList) {
        // Mask 3 covers both bits. For example, input with only next gives seen = 1, so the check
        // fails and a missing-field exception is thrown.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SyncPageResponseSerializer.descriptor);
            throw null;
        }
        this.nextLink = nextLink;
        this.dataList = dataList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPageResponse)) {
            return false;
        }

        SyncPageResponse syncPageResponse = (SyncPageResponse) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nextLink, syncPageResponse.nextLink)) {
            return false;
        }

        return kotlin.jvm.internal.Intrinsics.areEqual(this.dataList, syncPageResponse.dataList);
    }

    @Override
    public final int hashCode() {
        int result = nextLink == null ? 0 : nextLink.hashCode();
        // dataList is hashed directly, so it must not be null.
        result = 31 * result + dataList.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        // Printed as APaginationGet.
        return "APaginationGet(nextLink=" + this.nextLink + ", dataList=" + this.dataList + ")";
    }

    public static final class SyncPageResponseSerializer implements GeneratedSerializer {
        public static final SyncPageResponseSerializer INSTANCE = new SyncPageResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            kotlinx.serialization.KSerializer<Object>[] serializers = SyncPageResponse.childSerializers;
            // Index 0 is the nullable string serializer built here; index 1 is the shared list
            // serializer.
            return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), serializers[1]};
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object o) {
            SyncPageResponse value = (SyncPageResponse) o;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.nextLink);
            // Uses the same list serializer as deserialize, so both directions agree on the record
            // format.
            output.encodeSerializableElement(serialDesc, 1, SyncPageResponse.childSerializers[1], value.dataList);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            kotlinx.serialization.KSerializer<Object>[] serializers = SyncPageResponse.childSerializers;
            input.decodeSequentially();
            String nextLink = null;
            List dataList = null;
            boolean reading = true;
            int seen = 0;

            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        nextLink = (String) input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, nextLink);
                        seen |= 1;
                        break;
                    case 1:
                        // The list decoded so far is handed back as the previous value; the list
                        // serializer decides how a repeated results element combines with it.
                        dataList = (List) input.decodeSerializableElement(serialDesc, 1, serializers[1], dataList);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            return new SyncPageResponse(seen, nextLink, dataList);
        }

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.cloud.sync.lib.android.data.APaginationGet", INSTANCE, 2);
            // The serial names next and results differ from the field names nextLink and dataList.
            // Both elements are non-optional, so next must appear even when it is null.
            serialDesc.addElement("next", false);
            serialDesc.addElement("results", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPageResponseCompanion {

        public final kotlinx.serialization.KSerializer<SyncPageResponse> serializer() {
            // Returns the single serializer instance.
            return SyncPageResponseSerializer.INSTANCE;
        }
    }
}

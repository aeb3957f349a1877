/*
 * Describes one page of a filtered query: two keys, an optional update-time window, a page number
 * and a page size. Code builds it with the five-argument constructor, which fixes the page size at
 * 100. The nested serializer writes six elements under snake_case names, with the window bounds as
 * nullable ISO-8601 instants. Deserialization collects a bitmask of seen elements and passes it to
 * the masked constructor, which refuses input that lacks any of the six.
 */
package app.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.datetime.Instant;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Request object in case of Pagination
 */
@Serializable
public final class SyncPageRequest {
    public final String key1;
    public final String key2;
    /**
     * Either bound may be null; both are still written, as explicit nulls.
     */
    public final Instant updateTimeAfter;
    public final Instant updateTimeBefore;
    /**
     * The page number is sent as given; nothing here checks its range.
     */
    public final int page;
    public final int pageSize;

    public static final SyncPageRequest.SyncPageRequestCompanion Companion = new SyncPageRequest.SyncPageRequestCompanion();

    // Used by the serializer: each bit of seen marks a decoded field, all six are required
    public SyncPageRequest(int seen, String key1, String key2, Instant updateTimeAfter, Instant updateTimeBefore, int page, int pageSize) {
        // 0x3f keeps six bits. For example, input with everything but page_size yields seen = 63 -
        // 32 = 31, which fails the check and throws a missing-field exception from the descriptor.
        if (63 != (seen & 0x3f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, SyncPageRequestSerializer.descriptor);
            throw null;
        }
        this.key1 = key1;
        this.key2 = key2;
        this.updateTimeAfter = updateTimeAfter;
        this.updateTimeBefore = updateTimeBefore;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Builds a request in code with pageSize always 100, so any other page size can only arrive
     * through deserialization. No field is checked here.
     */
    public SyncPageRequest(String key1, String key2, Instant updateTimeAfter, Instant updateTimeBefore, int page) {
        this.key1 = key1;
        this.key2 = key2;
        this.updateTimeAfter = updateTimeAfter;
        this.updateTimeBefore = updateTimeBefore;
        this.page = page;
        this.pageSize = 100;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SyncPageRequest)) {
            return false;
        }

        SyncPageRequest apaginationPost = (SyncPageRequest) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key1, apaginationPost.key1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key2, apaginationPost.key2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.updateTimeAfter, apaginationPost.updateTimeAfter)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.updateTimeBefore, apaginationPost.updateTimeBefore)) {
            return false;
        }

        // page and pageSize are compared as ints after the nullable fields, which match when both
        // are null.
        if (this.page != apaginationPost.page) {
            return false;
        }
        return this.pageSize == apaginationPost.pageSize;
    }

    @Override
    public final int hashCode() {
        // key1 and key2 are hashed directly, so they must be non-null, while the time bounds add 0
        // when null. For example, two requests differing only in pageSize, 100 versus 50, get
        // hashes that differ by 50, because pageSize is added last.
        int result = key1.hashCode();
        result = 31 * result + key2.hashCode();
        result = 31 * result + (updateTimeAfter == null ? 0 : updateTimeAfter.hashCode());
        result = 31 * result + (updateTimeBefore == null ? 0 : updateTimeBefore.hashCode());
        result = 31 * result + page;
        result = 31 * result + pageSize;

        return result;
    }

    @Override
    public final String toString() {
        // Printed as APaginationPost with the field names unchanged.
        return "APaginationPost(key1=" + this.key1 + ", key2=" + this.key2 + ", updateTimeAfter=" + this.updateTimeAfter + ", updateTimeBefore=" + this.updateTimeBefore + ", page=" + this.page + ", pageSize=" + this.pageSize + ")";
    }

    public static final class SyncPageRequestSerializer implements GeneratedSerializer {
        public static final SyncPageRequest.SyncPageRequestSerializer INSTANCE = new SyncPageRequest.SyncPageRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // The index order matches the descriptor: two plain strings, two nullable instants and
            // two ints.
            kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[6];
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            kotlinx.datetime.serializers.InstantIso8601Serializer timeSerializer = kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
            serializers[2] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(timeSerializer);
            serializers[3] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(timeSerializer);
            serializers[5] = serializers[4] = IntSerializer.INSTANCE;
            return serializers;
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object o) {
            SyncPageRequest value = (SyncPageRequest) o;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.key1);
            output.encodeStringElement(serialDesc, 1, value.key2);
            kotlinx.datetime.serializers.InstantIso8601Serializer timeSerializer = kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
            // Null bounds are encoded as explicit nulls, not left out, so all six elements are
            // always written.
            output.encodeNullableSerializableElement(serialDesc, 2, timeSerializer, value.updateTimeAfter);
            output.encodeNullableSerializableElement(serialDesc, 3, timeSerializer, value.updateTimeBefore);
            output.encodeIntElement(serialDesc, 4, value.page);
            output.encodeIntElement(serialDesc, 5, value.pageSize);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            String key1 = null;
            String key2 = null;
            Instant updateTimeAfter = null;
            Instant updateTimeBefore = null;
            // page and pageSize default to 0, but that value never reaches a result unless their
            // bits are set, because the mask check rejects the object otherwise.
            int page = 0;
            int pageSize = 0;
            boolean reading = true;
            int seen = 0;

            while (reading) {
                // Reads indices until -1; any index above 5 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        key1 = input.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        key2 = input.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The previous value is passed as the old one, so a repeated element
                        // overwrites it.
                        updateTimeAfter = (Instant) input.decodeNullableSerializableElement(serialDesc, 2, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, updateTimeAfter);
                        seen |= 4;
                        break;
                    case 3:
                        updateTimeBefore = (Instant) input.decodeNullableSerializableElement(serialDesc, 3, kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE, updateTimeBefore);
                        seen |= 8;
                        break;
                    case 4:
                        page = input.decodeIntElement(serialDesc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        pageSize = input.decodeIntElement(serialDesc, 5);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            // Construction goes through the masked constructor, so the all-six check runs on every
            // decoded request.
            return new SyncPageRequest(seen, key1, key2, updateTimeAfter, updateTimeBefore, page, pageSize);
        }

        static {
            // Registers all six elements as non-optional, including the nullable time bounds. The
            // index of each addElement call must equal the index used in serialize and
            // deserialize.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.cloud.sync.lib.android.data.APaginationPost", INSTANCE, 6);
            serialDesc.addElement("key1", false);
            serialDesc.addElement("key2", false);
            serialDesc.addElement("update_time_after", false);
            serialDesc.addElement("update_time_before", false);
            serialDesc.addElement("page", false);
            serialDesc.addElement("page_size", false);
            descriptor = serialDesc;
        }
    }

    public static final class SyncPageRequestCompanion {

        /**
         * Returns the single serializer instance for encoders and decoders.
         */
        public final kotlinx.serialization.KSerializer<SyncPageRequest> serializer() {
            return SyncPageRequest.SyncPageRequestSerializer.INSTANCE;
        }
    }
}

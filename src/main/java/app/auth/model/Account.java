/*
 * Immutable account record holding an id, an optional email, an auth token and a login type. It
 * travels two ways: as an Android Parcel through writeToParcel and CREATOR, and through
 * kotlinx.serialization via the nested AccountSerializer that Companion.serializer hands out. Both
 * paths keep the same field order: id, email, authToken, loginType. The serializer's descriptor,
 * its childSerializers array and the bit-mask constructor must agree on that order, because
 * element indices 0 to 3 map to the bits 1, 2, 4 and 8 that the bit-mask constructor checks. Only
 * email may be null; the public constructor rejects null for the other three.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * The Account class represents a user account.
 *
 * @param id         The id of this account
 * @param email      The email of this account, may be null
 * @param authToken  The authentication token used to authorize requests
 * @param loginType The login type of this account
 */
@kotlinx.serialization.Serializable
public final class Account implements Parcelable {

    /**
     * Holder for serializer(), kept as one static instance so callers reach the serializer without
     * needing an Account.
     */
    public static final Companion Companion = new Companion();

    // Property serializers; only loginType needs its own
    public static final KSerializer<Object>[] childSerializers;

    public final String id;
    /**
     * The only nullable property: encoded as a nullable string, written to a Parcel as a
     * possibly-null string, and counted as 0 in hashCode.
     */
    public final String email;
    public final String authToken;
    public final AccountType loginType;

    static {
        // The array is indexed by element position. Slots 0 to 2 stay null because those string
        // properties are coded directly with StringSerializer. Slot 3 holds the enum serializer
        // that both deserialize and serialize look up by index 3.
        childSerializers = new KSerializer[]{null, null, null, new EnumSerializer("com.quanoria.android.apps.auth.lib.android.model.data.MLoginType",
                AccountType.values())};
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written to the Parcel, so no special content flags are reported.
        return 0;
    }

    public static final class Companion {
        public final KSerializer<Account> serializer() {
            return AccountSerializer.INSTANCE;
        }
    }

    /**
     * Compares all four fields in declaration order and returns false at the first difference;
     * Intrinsics.areEqual handles a null email on either side, and the enum is compared by
     * identity.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account other = (Account) obj;
        String otherId = other.id;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, otherId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authToken, other.authToken)) {
            return false;
        }
        return this.loginType == other.loginType;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes in declaration order as ((id*31 + email)*31 + authToken)*31 +
        // loginType, with a null email adding 0.
        int hash = this.id.hashCode() * 31;
        String str = this.email;
        return this.loginType.hashCode() + (((hash + (str == null ? 0 : str.hashCode())) * 31) + this.authToken.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "MAccount(id=" + this.id + ", email=" + this.email + ", authToken=" + this.authToken + ", loginType=" + this.loginType + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // This write order must match the read order in CREATOR.createFromParcel; writeString
        // accepts the null email.
        out.writeString(this.id);
        out.writeString(this.email);
        out.writeString(this.authToken);
        // The enum travels as its constant name, so renaming an AccountType constant makes parcels
        // written with the old name fail in valueOf.
        out.writeString(this.loginType.name());
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the four strings in writing order. AccountType.valueOf throws for an unknown
            // or null name, and the constructor's null checks reject a null id or authToken.
            return new Account(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    AccountType.valueOf(parcel.readString())
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new Account[size];
        }

    };

    /**
     * Serializer for Account; a single INSTANCE and descriptor are built once in the static block
     * and shared by every call.
     */
    public static final class AccountSerializer implements GeneratedSerializer {

        public static final AccountSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            AccountSerializer accountSerializer = new AccountSerializer();
            INSTANCE = accountSerializer;
            // The descriptor has exactly four elements, and the false flag marks each one as
            // non-optional. That is why the bit-mask constructor requires all four bits, even for
            // the nullable email.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.auth.lib.android.model.data.MAccount",
                    accountSerializer, 4);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("authToken", false);
            serialDescriptor.addElement("loginType", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer<Object>[] serializers = childSerializers;
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element serializers in index order: email is wrapped as nullable, and slot 3 reuses
            // the enum serializer from the class-level array.
            return new KSerializer[]{stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, serializers[3]};
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer<Object>[] serializers = childSerializers;
            compositeDecoder.decodeSequentially();
            String id = null;
            String email = null;
            AccountType loginType = null;
            String authToken = null;
            boolean continueDecoding = true;
            int elementIndex = 0;
            // Reads elements in whatever order the decoder yields them until it returns -1. Each
            // known index stores its value and sets one bit (id 1, email 2, authToken 4, loginType
            // 8); a repeated index simply overwrites the earlier value, and any index above 3
            // throws UnknownFieldException.
            while (continueDecoding) {
                int propertyIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (propertyIndex == -1) {
                    continueDecoding = false;
                } else if (propertyIndex != 0) {
                    if (propertyIndex != 1) {
                        if (propertyIndex != 2) {
                            if (propertyIndex != 3) {
                                throw new UnknownFieldException(propertyIndex);
                            }
                            loginType = (AccountType) compositeDecoder.decodeSerializableElement(serialDescriptor, 3,
                                    serializers[3], loginType);
                            elementIndex |= 8;
                        } else {
                            authToken = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            elementIndex |= 4;
                        }
                    } else {
                        email = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE , email);
                        elementIndex |= 2;
                    }
                } else {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    elementIndex |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The collected mask goes to the bit-mask constructor, which throws if any property
            // was absent; for example, input without authToken gives 1|2|8 = 11.
            return new Account(elementIndex, id, email, authToken, loginType);
        }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
            Account value = (Account) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Writes all four elements in descriptor order, sending email through the nullable
            // encoder so a null email is encoded rather than rejected.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.email);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.authToken);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 3, childSerializers[3], value.loginType);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    /**
     * Constructor used by callers and by CREATOR: it rejects a null id, authToken or loginType and
     * allows a null email.
     */
    public Account(String id, String email, String authToken, AccountType loginType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authToken, "authToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.id = id;
        this.email = email;
        this.authToken = authToken;
        this.loginType = loginType;
    }

    // Used by the serializer; all four fields are required
    public Account(int seen, String id, String email, String authToken, AccountType loginType) {
        // Requires bits 1, 2, 4 and 8 together, which makes 15. For example, seen = 11 (email
        // missing) gives 11 & 15 = 11, so throwMissingFieldException reports the absent element
        // from the descriptor. An email decoded as explicit null still sets bit 2 and passes. No
        // null checks run on this path.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, AccountSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.email = email;
        this.authToken = authToken;
        this.loginType = loginType;
    }
}

/*
 * Immutable holder for what a user typed into registration: an email, a password and the repeated
 * password, all non-null. It is encoded and decoded through the nested
 * RegisterCredentialsSerializer, reached via Companion.serializer(). That serializer's descriptor
 * names the elements email, password1 and password2, so the serial form uses those names rather
 * than the Java field names. Decoding collects one bit per element and hands the mask to a
 * separate constructor that throws unless all three were present. Nothing here compares password
 * with repeatedPassword; the two are only stored.
 */
package app.auth.model;


import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Model class to store the credentials input by the user
 *
 * @param email    The input email
 * @param password The input password
 */
@kotlinx.serialization.Serializable
public final class RegisterCredentials {
    /**
     * Holds serializer(), so callers reach the shared serializer instance statically.
     */
    public static final Companion Companion = new Companion();

    /**
     * The entered email
     */
    public final String email;

    /**
     * The entered password
     */
    public final String password;

    /**
     * The repeated password
     */
    public final String repeatedPassword;

    /**
     * Constructor for normal use: all three values must be non-null, and no format or matching
     * checks are made.
     */
    public RegisterCredentials(String email, String password, String repeatedPassword) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repeatedPassword, "repeatedPassword");
        this.email = email;
        this.password = password;
        this.repeatedPassword = repeatedPassword;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality over email, password and repeatedPassword in that order; the first differing
        // field returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterCredentials)) {
            return false;
        }
        RegisterCredentials other = (RegisterCredentials) obj;
        String otherEmail = other.email;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, otherEmail)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatedPassword, other.repeatedPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (email*31 + password)*31 + repeatedPassword, the usual 31-multiplier fold in
        // declaration order.
        return this.repeatedPassword.hashCode() + ((this.email.hashCode()
                * 31) + this.password.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ARegisterCredentials(email=").append(this.email).append(", password=")
                .append(this.password).append(", repeatedPassword=").append(this.repeatedPassword).append(")").toString();
    }

    /**
     * Serializer for RegisterCredentials; one INSTANCE and one descriptor are built in the static
     * block and shared by every call.
     */
    public static final class RegisterCredentialsSerializer implements GeneratedSerializer {

        public static final RegisterCredentialsSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            RegisterCredentialsSerializer registerCredentialsSerializer = new RegisterCredentialsSerializer();
            INSTANCE = registerCredentialsSerializer;
            // Three non-optional elements: index 1 is serialized as password1 and index 2 as
            // password2. Renaming these strings changes the serial form, and input using the old
            // names then fails to decode.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.auth.lib.android.model.data.ARegisterCredentials",
                    registerCredentialsSerializer, 3);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("password1", false);
            serialDescriptor.addElement("password2", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // All three elements are plain non-null strings, so one StringSerializer serves every
            // index.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        public final kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            String email = null;
            String repeatedPassword = null;
            String password = null;
            boolean continueDecoding = true;
            int elementIndex = 0;
            // Loops until decodeElementIndex returns -1, storing each element by index and setting
            // its bit (email 1, password 2, repeatedPassword 4). A repeated index overwrites the
            // earlier value, and an index above 2 throws UnknownFieldException.
            while (continueDecoding) {
                int propertyIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (propertyIndex == -1) {
                    continueDecoding = false;
                } else if (propertyIndex != 0) {
                    if (propertyIndex != 1) {
                        if (propertyIndex != 2) {
                            throw new UnknownFieldException(propertyIndex);
                        }
                        repeatedPassword = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        elementIndex |= 4;
                    } else {
                        password = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        elementIndex |= 2;
                    }
                } else {
                    email = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    elementIndex |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // For example, input with email and password1 but no password2 yields the mask 1|2 =
            // 3, which the bit-mask constructor rejects.
            return new RegisterCredentials(elementIndex, email, password, repeatedPassword);
        }

        @Override
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
            RegisterCredentials value = (RegisterCredentials) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Writes elements in descriptor order, 0 to 2, matching the indices deserialize
            // expects.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.email);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.password);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.repeatedPassword);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    // Used by the serializer; all three fields are required
    public RegisterCredentials(int seen, String email, String password, String repeatedPassword) {
        // All three bits must be set, which makes 7. With seen = 3, 3 & 7 = 3 and not 7, so
        // throwMissingFieldException reports the missing element through the descriptor. This path
        // skips the null checks of the public constructor.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, RegisterCredentialsSerializer.descriptor);
            throw null;
        }
        this.email = email;
        this.password = password;
        this.repeatedPassword = repeatedPassword;
    }

    public static final class Companion {
        /**
         * Returns the shared serializer singleton, so no new serializer is built per call.
         */
        public final KSerializer<RegisterCredentials> serializer() {
            return RegisterCredentialsSerializer.INSTANCE;
        }
    }
}

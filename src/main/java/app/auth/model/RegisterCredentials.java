package app.auth.model;

import androidx.appcompat.widget.d1_2;

import bc.v_2;

import di.b_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;

/**
 * Model class to store the credentials input by the user
 *
 * @param email    The input email
 * @param password The input password
 */
@di.i_2
public final class RegisterCredentials {
    /**
     * Static accessor for the serializer; callers obtain it through Companion.serializer().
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
     * All three values are required and taken as given. Whether the two passwords match is not
     * checked here.
     */
    public RegisterCredentials(String email, String password, String repeatedPassword) {
        ih.i_2.f(email, "email");
        ih.i_2.f(password, "password");
        ih.i_2.f(repeatedPassword, "repeatedPassword");
        this.email = email;
        this.password = password;
        this.repeatedPassword = repeatedPassword;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterCredentials)) {
            return false;
        }
        RegisterCredentials other = (RegisterCredentials) obj;
        String otherEmail = other.email;
        if (!ih.i_2.a(this.email, otherEmail)) {
            return false;
        }
        if (!ih.i_2.a(this.password, other.password)) {
            return false;
        }
        if (!ih.i_2.a(this.repeatedPassword, other.repeatedPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal credentials always give
        // equal hashes. Any field added to equals must be added here too.
        return this.repeatedPassword.hashCode() + androidx.recyclerview.widget.b_2.f(this.password, this.email.hashCode()
                * 31, 31);
    }

    @Override
    public final String toString() {
        return d1_2.b(new StringBuilder("ARegisterCredentials(email=").append(this.email).append(", password=")
                .append(this.password).append(", repeatedPassword="), this.repeatedPassword, ")");
    }

    public static final class RegisterCredentialsSerializer implements b0_2 {

        public static final RegisterCredentialsSerializer INSTANCE;

        public static final c1_2 descriptor;

        static {
            RegisterCredentialsSerializer registerCredentialsSerializer = new RegisterCredentialsSerializer();
            INSTANCE = registerCredentialsSerializer;
            // The element names, not the field names, are what the encoded form carries. password
            // is written under "password1" and repeatedPassword under "password2", so renaming the
            // Java fields does not change the encoding, but editing these strings does.
            c1_2 serialDescriptor = new c1_2("com.quanoria.android.apps.auth.lib.android.model.data.ARegisterCredentials",
                    registerCredentialsSerializer, 3);
            serialDescriptor.m("email", false);
            serialDescriptor.m("password1", false);
            serialDescriptor.m("password2", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final b_2<?>[] b() {
            // The same string serializer serves all three elements. The order of this array
            // follows the element indices 0 to 2.
            b_2 stringSerializer = n1_2.a;
            return new b_2[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final void c() {
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            ih.i_2.f(decoder, "decoder");
            c1_2 serialDescriptor = descriptor;
            gi.a_2 compositeDecoder = decoder.c_5(serialDescriptor);
            compositeDecoder.D();
            String email = null;
            String repeatedPassword = null;
            String password = null;
            boolean continueDecoding = true;
            int elementIndex = 0;
            // Reads elements in whatever order the input gives them. A returned index of -1 ends
            // the loop, and any index outside 0..2 throws. Each element read sets its own bit:
            // email 1, password 2, repeatedPassword 4.
            while (continueDecoding) {
                int propertyIndex = compositeDecoder.g0(serialDescriptor);
                if (propertyIndex == -1) {
                    continueDecoding = false;
                } else if (propertyIndex != 0) {
                    if (propertyIndex != 1) {
                        if (propertyIndex != 2) {
                            throw new n_2(propertyIndex);
                        }
                        repeatedPassword = compositeDecoder.P(serialDescriptor, 2);
                        elementIndex |= 4;
                    } else {
                        password = compositeDecoder.P(serialDescriptor, 1);
                        elementIndex |= 2;
                    }
                } else {
                    email = compositeDecoder.P(serialDescriptor, 0);
                    elementIndex |= 1;
                }
            }
            // Ends the structure before the instance is built, so the presence check in the
            // constructor runs only after the whole object has been read.
            compositeDecoder.b(serialDescriptor);
            return new RegisterCredentials(elementIndex, email, password, repeatedPassword);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            RegisterCredentials value = (RegisterCredentials) obj;
            ih.i_2.f(encoder, "encoder");
            ih.i_2.f(value, "value");
            c1_2 serialDescriptor = descriptor;
            gi.b_2 compositeEncoder = encoder.c(serialDescriptor);
            // Always writes all three elements in index order, which is the set the decoding
            // constructor requires.
            compositeEncoder.w(serialDescriptor, 0, value.email);
            compositeEncoder.w(serialDescriptor, 1, value.password);
            compositeEncoder.w(serialDescriptor, 2, value.repeatedPassword);
            compositeEncoder.b(serialDescriptor);
        }
    }

    // Used by the serializer; all three fields are required
    public RegisterCredentials(int seen, String email, String password, String repeatedPassword) {
        // The mask must be 7, meaning all three bits are set. For example, input without
        // "password1" leaves seen at 5 (1 | 4), and 5 & 7 != 7, so construction stops here.
        // Duplicate elements only repeat a bit, so the last value read wins.
        if (7 != (seen & 7)) {
            v_2.j0(seen, 7, RegisterCredentialsSerializer.descriptor);
            throw null;
        }
        this.email = email;
        this.password = password;
        this.repeatedPassword = repeatedPassword;
    }

    public static final class Companion {
        public final b_2<RegisterCredentials> serializer() {
            return RegisterCredentialsSerializer.INSTANCE;
        }
    }
}

/*
 * Builds the Google sign-in API descriptor once, at class load, from the name
 * "Auth.GOOGLE_SIGN_IN_API", an e client builder that makes g_2 objects from GoogleSignInOptions,
 * and a fresh key. The nested a_3 options hold a boolean v and a string w copied from an a_4
 * builder. An a_4 starts either from false and null or from an existing a_3. Equality and hashing
 * cover just those two values.
 */
package databinding;

import bb.m_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

public final class a_2 {
    public static final ya.a_2<GoogleSignInOptions> a;

    static {
        ya.a_2.f_2 key = new ya.a_2.f_2<>();
        new d_2();
        e clientBuilder = new e();
        // Reading the field makes sure b_2 is initialised first.
        ya.a_2<c_2> proxyApi = b_2.a;
        a = new ya.a_2<>("Auth.GOOGLE_SIGN_IN_API", clientBuilder, key);
    }

    @Deprecated
    public static final class a_3 implements ya.a_2.c_2 {

        public static final a_2.a_3 x;

        public final boolean v;
        public final String w;

        static {
            a_4 builder = new a_4();
            // The shared instance x comes from a fresh builder, so it has v false and w null.
            x = new a_2.a_3(builder);
        }

        public a_3(a_4 builder) {
            // This unboxes a, so a builder whose a was set to null throws NullPointerException
            // here.
            v = builder.a;
            w = builder.b;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof a_2.a_3)) return false;

            a_2.a_3 other = (a_2.a_3) o;
            other.getClass();

            return m_2.a(null, null)
                    && v == other.v
                    && m_2.a(w, other.w);
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{null, Boolean.valueOf(v), w});
        }

        @Deprecated
        public static final class a_4 {

            public Boolean a = Boolean.FALSE;
            public String b;

            public a_4() { }

            public a_4(a_2.a_3 options) {
                a_2.a_3 defaults = a_2.a_3.x;
                options.getClass();
                a = options.v;
                b = options.w;
            }
        }
    }
}

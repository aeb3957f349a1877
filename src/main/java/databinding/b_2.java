/*
 * Creates the static "Auth.PROXY_API" descriptor at class load from an f_2 client builder and a
 * fresh key.
 */
package databinding;

public final class b_2 {

    public static final ya.a_2<c_2> a;

    static {
        ya.a_2.f_2 key = new ya.a_2.f_2<>();
        f_2 clientBuilder = new f_2();
        a = new ya.a_2<>("Auth.PROXY_API", clientBuilder, key);
    }
}

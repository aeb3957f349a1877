/*
 * OkHttp interceptor with two behaviours picked by kind. Kind 0 logs each request's URL under the
 * halo_auth tag. Any other kind adds a JSON Content-Type header and, when a signed-in user has a
 * token, a Bearer Authorization header. ApiClient installs it with kind 0.
 */
package auth;

import android.util.Log;

import app.account.AccountManager;
import app.account.AuthImpl;
import app.auth.AuthHelper;
import app.sync.CloudServiceProvider;

import kotlin.jvm.internal.Intrinsics;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import okhttp3.Request;

import okhttp3.Response;


public final class AuthInterceptor implements Interceptor {
    // 0: logs the called URL, otherwise: adds JSON and bearer token headers
    public final int kind;

    public AuthInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // ni.t_2
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        switch (this.kind) {
            case 0:
                Request request = chain.request();
                HttpUrl url = request.url();
                url.getClass();
                URL calledUrl;
                try {
                    // Converting the OkHttp URL to java.net.URL can throw MalformedURLException,
                    // which is rethrown unchecked because intercept only declares IOException.
                    calledUrl = new URL(url.toString());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                // joinToString over a one-element array adds no separators, so the logged text is
                // just "Calling URL=" followed by the URL.
                Log.d("halo_auth", ArraysKt.joinToString(new Object[]{"Calling URL=" + calledUrl}, ", ", "", "", -1, "...", null));
                return chain.proceed(request);
            default:
                Request request2 = chain.request();
                Lazy clientLazy = CloudServiceProvider.clientLazy;
                request2.getClass();
                Request.Builder requestBuilder = request2.newBuilder();
                requestBuilder.addHeader("Content-Type", "application/json");
                requestBuilder.method(request2.method(), request2.body());
                AuthImpl authService = AuthHelper.authService;
                // A null AuthHelper.authService throws IllegalArgumentException, whereas a null
                // user or token just sends the request without Authorization.
                if (authService == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                AccountManager.Account currentUser = authService.getCurrentUser();
                if (currentUser != null) {
                    String token = currentUser.getAuthToken();
                    if (token != null) {
                        String header = "Bearer " + token;
                        Intrinsics.checkNotNullParameter(header, "value");
                        requestBuilder.addHeader("Authorization", header);
                    }
                }
                return chain.proceed(requestBuilder.build());
        }
    }
}

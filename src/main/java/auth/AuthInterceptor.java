package auth;

import android.util.Log;

import app.account.AccountManager;
import app.account.AuthImpl;
import app.auth.AuthHelper;
import app.sync.CloudServiceProvider;

import ih.i_2;

import java.net.MalformedURLException;
import java.net.URL;

import ni.b0_2;
import ni.s_2;
import ni.t_2;
import ni.y_2;

import si.f_2;

import ug.p_2;

import vg.k_2;

/**
 * Behavior depends on kind, fixed at construction. ApiClient installs only kind 0, so its requests
 * get no added headers.
 */
public final class AuthInterceptor implements t_2 {
    // 0: logs the called URL, otherwise: adds JSON and bearer token headers
    public final int kind;

    public AuthInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // ni.t_2
    public final b0_2 a(f_2 chain) {
        switch (this.kind) {
            case 0:
                // Kind 0 logs the URL and forwards the request unchanged.
                y_2 request = chain.e;
                s_2 url = request.a;
                url.getClass();
                URL calledUrl;
                try {
                    // An unparsable URL aborts the call with a RuntimeException, so the request is
                    // never sent.
                    calledUrl = new URL(url.i);
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                Log.d("halo_auth", k_2.y0(new Object[]{"Calling URL=" + calledUrl}, ", ", 62));
                return chain.c(request);
            default:
                // Any other kind sends a copy of the request carrying a JSON Content-Type and,
                // when available, the current user's token.
                y_2 request2 = chain.e;
                p_2 clientLazy = CloudServiceProvider.clientLazy;
                request2.getClass();
                y_2.a_2 requestBuilder = new y_2.a_2(request2);
                requestBuilder.c.a("Content-Type", "application/json");
                requestBuilder.c(request2.b, request2.d);
                AuthImpl authService = AuthHelper.authService;
                // AuthHelper.authService must be set before a request passes through this branch,
                // or every call throws.
                if (authService == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                AccountManager.Account2 currentUser = authService.getCurrentUser();
                // With no signed-in user or no token, the request goes out without Authorization.
                if (currentUser != null) {
                    String token = currentUser.authToken;
                    if (token != null) {
                        // For example, token "abc" gives the header "Bearer abc".
                        String header = "Bearer " + token;
                        i_2.f(header, "value");
                        requestBuilder.c.a("Authorization", header);
                    }
                }
                return chain.c(requestBuilder.a());
        }
    }
}

/*
 * Builds the sign-in options for a Google Play services client bound to the sign-in service. The
 * constructor copies the given options, or defaults when they are null, and merges in the scopes
 * from the client settings. It then trims or adds scopes, attaches a fresh random Base64 string
 * and stores the result in options. The remaining overrides supply the binding details: minimum
 * APK version, service descriptor, start action, and how a binder becomes a SignInServiceProxy.
 */
package auth.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import security.SecureRandomHolder;

public final class SignInClient extends GmsClient {

    public final GoogleSignInOptions options;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);

        final HashSet scopes;
        final HashMap hashMap;
        final boolean requestIdToken;
        final boolean requestServerAuthCode;
        final boolean requestEmail;
        final String serverClientId;
        final Account account;
        final String hostedDomain;
        if (options != null) {
            // copy options
            new HashSet();
            new HashMap();
            scopes = new HashSet(options.w);
            hashMap = GoogleSignInOptions.V0(options.D);
            requestIdToken = options.z;
            requestServerAuthCode = options.A;
            requestEmail = options.y;
            serverClientId = options.B;
            account = options.x;
            hostedDomain = options.C;
        } else {
            // With null options the request starts with no scopes, every flag false and no
            // account, server client id or hosted domain.
            scopes = new HashSet();
            hashMap = new HashMap();
            requestIdToken = false;
            requestServerAuthCode = false;
            requestEmail = false;
            serverClientId = null;
            account = null;
            hostedDomain = null;
        }

        // random identifier passed along with the options
        final byte[] bytes = new byte[16];
        // 16 random bytes with flags 11, which is URL_SAFE, NO_WRAP and NO_PADDING, give a
        // 22-character string with no padding or line break.
        SecureRandomHolder.RANDOM.nextBytes(bytes);
        final String encodeToString = Base64.encodeToString(bytes, 11);

        final Set<Scope> requestedScopes = clientSettings.c;
        if (!requestedScopes.isEmpty()) {
            // Each scope from the settings joins the set, and duplicates collapse. The extra array
            // is always empty, so addAll adds nothing.
            for (final Scope scope : requestedScopes) {
                Scope[] additionalRequestedScopes = new Scope[0];
                scopes.add(scope);
                scopes.addAll(Arrays.asList(additionalRequestedScopes));
            }
        }

        // Re-formats the requested scopes to ask for as minimum as possible.
        if (scopes.contains(GoogleSignInOptions.K) && scopes.contains(GoogleSignInOptions.J)) {
            scopes.remove(GoogleSignInOptions.J);
        }
        // GoogleSignInOptions.I is added when email is requested and either no account is given or
        // some scope is already present. With an account and an empty scope set it is left out.
        if (requestEmail && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.I);
        }

        // Create the options for this sign-in request.
        this.options = new GoogleSignInOptions(
                3,
                new ArrayList(scopes),
                account,
                requestEmail,
                requestIdToken,
                requestServerAuthCode,
                serverClientId,
                hostedDomain,
                hashMap,
                encodeToString
        );
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface, and no proxy is created.
        if (iBinder == null) {
            return null;
        } else {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            // queryLocalInterface returns an in-process implementation when one is registered
            // under the descriptor. Such an object is reused only if it is already a
            // SignInServiceProxy; anything else means the raw binder is wrapped in a new proxy.
            return iInterface instanceof SignInServiceProxy ? iInterface : new SignInServiceProxy(iBinder);
        }
    }


    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor string queried in createServiceInterface, or lookups of a
        // local interface find nothing.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}

// Stand-in for Facebook's side of Facebook login and the Graph API (not reachable here): the one
// user who signs in on this device, the tokens issued to them, and what the Graph answers for them.
package com.facebook;

import android.os.Bundle;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInFacebook {
    private static volatile String userId = "1000000000000001";
    private static volatile String email = "facebook.user@example.com";
    private static volatile boolean loginCancelled;
    private static final Set<String> issued = new HashSet<>();

    private StandInFacebook() {
    }

    /** Test hook: the user who signs in (email null: the user shares none). */
    public static void setUser(String id, String userEmail) {
        userId = id;
        email = userEmail;
    }

    /** Test hook: true makes the user leave the login dialog without signing in. */
    public static void setLoginCancelled(boolean cancelled) {
        loginCancelled = cancelled;
    }

    public static boolean isLoginCancelled() {
        return loginCancelled;
    }

    /** Signs the user in: a new token valid for 60 days, granting the permissions asked for. */
    public static synchronized AccessToken logIn(Collection<String> permissions) {
        Set<String> granted = new HashSet<>(permissions);
        granted.add("public_profile");
        if (email == null) {
            granted.remove("email");
        }
        // The token names its user in JWT form (sub, email), the form the stand-in account server reads.
        JSONObject claims = new JSONObject();
        try {
            claims.put("sub", userId).put("email", email).put("jti", UUID.randomUUID().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String token = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + "."
                + UUID.randomUUID().toString().replace("-", "");
        issued.add(token);
        return new AccessToken(token, FacebookSdk.getApplicationId(), userId, granted,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
    }

    /** Answers a Graph request: GET me (fields id, email) and DELETE me/permissions (revokes the token). */
    static synchronized GraphResponse answer(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method) {
        // Only tokens issued by logIn in this process pass, since the issued set lives in memory.
        // A token from an earlier run gets error 190 here, though Facebook would accept it until
        // it expires or is revoked.
        if (accessToken == null || accessToken.isExpired() || !issued.contains(accessToken.getToken())) {
            return GraphResponse.error(new FacebookRequestError(190, "Error validating access token."));
        }
        String path = graphPath == null ? "" : graphPath.replaceAll("^/+|/+$", "");
        try {
            if (path.equals("me") && method == HttpMethod.GET) {
                JSONObject json = new JSONObject();
                String fields = parameters != null ? parameters.getString("fields", "id") : "id";
                // Fields other than id and email are skipped silently here; the Graph API answers
                // a field it does not know with an error.
                for (String field : fields.split(",")) {
                    if (field.trim().equals("id")) {
                        json.put("id", accessToken.getUserId());
                    } else if (field.trim().equals("email") && email != null && accessToken.getPermissions().contains("email")) {
                        json.put("email", email);
                    }
                }
                return GraphResponse.success(json);
            }
            if (path.equals("me/permissions") && method == HttpMethod.DELETE) {
                issued.remove(accessToken.getToken());
                return GraphResponse.success(new JSONObject().put("success", true));
            }
        } catch (JSONException e) {
            return GraphResponse.error(new FacebookRequestError(-1, e.getMessage()));
        }
        return GraphResponse.error(new FacebookRequestError(100, "Unsupported " + method + " request."));
    }
}

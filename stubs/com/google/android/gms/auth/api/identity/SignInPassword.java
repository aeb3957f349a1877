// Stand-in for com.google.android.gms.auth.api.identity.SignInPassword (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.identity;

/** An account id and its password. */
public class SignInPassword {
    private final String id;
    private final String password;

    public SignInPassword(String id, String password) {
        if (id == null || id.trim().isEmpty()) throw new IllegalArgumentException("Account identifier cannot be empty");
        if (password == null || password.trim().isEmpty()) throw new IllegalArgumentException("Password cannot be empty");
        this.id = id;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }
}

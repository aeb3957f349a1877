// Stand-in for com.google.android.gms.auth.api.identity.SavePasswordRequest (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.identity;

/** A request to save a password credential. */
public class SavePasswordRequest {
    private final SignInPassword signInPassword;

    SavePasswordRequest(SignInPassword signInPassword) {
        this.signInPassword = signInPassword;
    }

    public static Builder builder() {
        return new Builder();
    }

    public SignInPassword getSignInPassword() {
        return signInPassword;
    }

    public static final class Builder {
        private SignInPassword signInPassword;

        public Builder setSignInPassword(SignInPassword signInPassword) {
            this.signInPassword = signInPassword;
            return this;
        }

        public SavePasswordRequest build() {
            if (signInPassword == null) throw new NullPointerException("signInPassword must be set");
            return new SavePasswordRequest(signInPassword);
        }
    }
}

// Stand-in for com.google.android.gms.auth.api.identity.CredentialSavingClient (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.tasks.Task;

/** Saves credentials for the user (see Identity for the implementation). */
public interface CredentialSavingClient {
    Task<SavePasswordResult> savePassword(SavePasswordRequest request);
}

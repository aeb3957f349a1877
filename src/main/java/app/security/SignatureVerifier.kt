/*
 * Verifies an RSA signature over a string. Both the key and the signature arrive base64-encoded
 * and are decoded with Base64.DEFAULT before use.
 */
package app.security

import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's original JSON was signed by Google Play: a SHA1withRSA signature,
 * verified with the app's base64 Play Console public key. This tree holds no such key, so no
 * purchase verifies.
 */
class SignatureVerifier {

    fun verify(signedData: String, signature: String?): Boolean {
        // When the key or the signature is missing, returns false and logs a warning without
        // attempting verification.
        if (PUBLIC_KEY.isEmpty() || signature.isNullOrEmpty()) {
            Log.w("halo_billing", "Purchase verification failed: missing key or signature")
            return false
        }
        // Any exception, such as malformed base64, an unusable key or a bad signature encoding,
        // becomes false through getOrDefault, so verify reports failure instead of throwing.
        return runCatching {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                // The data is verified as the UTF-8 bytes of the string, so it must be exactly the
                // text that was signed.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        }.getOrDefault(false)
    }

    private companion object {
        /** The app's Play Console licence key (base64, X.509); none is in this tree. */
        const val PUBLIC_KEY = ""
    }
}

/*
 * Passes a failure status on to the wrapped StatusReceiver, while success still throws
 * UnsupportedOperationException from the parent class.
 */
package auth.signin;

import com.google.android.gms.common.api.Status;

public final class ForwardingSignInCallback extends UnsupportedSignInCallback {
    public final StatusReceiver mCallback;

    public ForwardingSignInCallback(StatusReceiver callback) {
        mCallback = callback;
    }

    @Override
    public final void onFailure(Status status) {
        mCallback.onResult(status);
    }

}
